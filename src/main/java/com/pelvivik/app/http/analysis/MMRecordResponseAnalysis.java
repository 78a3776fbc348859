/*
 * Parses a list of attention records from the "result" array. Each record is flattened into an
 * AttentionRecord with a nested Informations, a ProjectItem and an optional NewsInfo. The
 * top-level keys of each entry fill the record and its contact details, the "project_list" object
 * fills the project item and the "info_list" object fills the news item. doJSonParse builds the
 * list fresh, and getListRecord returns it, or null until a parse has happened.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.AttentionRecord;
import com.pelvivik.app.model.Informations;
import com.pelvivik.app.model.NewsInfo;
import com.pelvivik.app.model.ProjectItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMRecordResponseAnalysis extends MMBaseResponseAnalysis {

	
	private List<AttentionRecord> listRecord;
	
	public MMRecordResponseAnalysis(String strJSon) {
		super(strJSon);
	}

	@Override
	public void doJSonParse(JSONObject jsonObj) throws JSONException {
		listRecord = new ArrayList<AttentionRecord>();
		// getJSONArray throws JSONException when "result" is missing or not an array, unlike the
		// optional lookups below. Such a response fails the whole parse instead of giving an empty
		// list.
		JSONArray jsonArr = jsonObj.getJSONArray("result");
		for (int i = 0; i < jsonArr.length(); i++) {
			JSONObject json = jsonArr.getJSONObject(i);
			AttentionRecord record = new AttentionRecord();
			
			Informations informations = new Informations();
			
			JSONObject infoObj = null;
			JSONObject projectObj = null;
			record.setRecordId(json.optString("record_id"));
			record.setInvestedAmount(json.optString("invested_amount"));
			// An absent auth_status reads as the explicit default 0. The other optInt calls also
			// fall back to 0, and optString falls back to an empty string.
			record.setAuthStatus(json.optInt("auth_status",0));
			record.setModel(json.optInt("model"));
			record.setIsShow(json.optString("is_show"));
			record.setCreated(json.optString("created"));
			record.setResources(json.optString("resources"));
			// The contact fields sit at the top level of each entry, not in a nested object, and
			// are grouped into Informations here.
			informations.setAddress(json.optString("address"));
			informations.setEmail(json.optString("email"));
			informations.setPhone(json.optString("phone"));
			informations.setInvestor(json.optString("investor"));
			record.setInformations(informations);
			
			// Both nested objects are optional: optJSONObject returns null when the key is absent
			// or its value is not an object.
			infoObj = json.optJSONObject("info_list");
			projectObj = json.optJSONObject("project_list");

			// A ProjectItem is attached to every record, even without project_list, so readers get
			// an item with default values instead of null.
			ProjectItem projectItem = new ProjectItem();
			if(null != projectObj){
				projectItem.setProjectId(projectObj.optString("project_id"));
				projectItem.setBanner(projectObj.optString("banner"));
				projectItem.setSummary(projectObj.optString("summary"));
				projectItem.setAmount(projectObj.optString("amount"));
				projectItem.setTransferRatio(projectObj.optString("transfer_ratio"));
				projectItem.setDays(projectObj.optString("days"));
				projectItem.setTitle(projectObj.optString("title"));
				projectItem.setBroker(projectObj.optString("broker"));
				projectItem.setStartTime(projectObj.optString("star_time"));
				projectItem.setHetouStatus(projectObj.optInt("hetou_status"));
				projectItem.setIncomeTitle(projectObj.optString("income_title"));
				projectItem.setIncome(projectObj.optString("income"));
				projectItem.setRank(projectObj.optString("rank"));
				projectItem.setCallState(projectObj.optString("callstate"));
				projectItem.setPlan(projectObj.optInt("plan"));
				projectItem.setRealAmount(projectObj.optInt("real_amount"));
				projectItem.setSumAmount(projectObj.optString("sum_amount"));
				projectItem.setBalance(projectObj.optString("balance"));
				projectItem.setIsGuanzhu(projectObj.optString("isguanzhu"));
				projectItem.setIsYuetan(projectObj.optString("isyuetan"));
				projectItem.setZhutouLamount(projectObj.optString("zhutou_lamount"));
				projectItem.setGentouLamount(projectObj.optString("gentou_lamount"));
				projectItem.setIsHetou(projectObj.optString("is_hetou"));
				projectItem.setInvestedCount(projectObj.optString("investedcount"));
				projectItem.setYuetanCount(projectObj.optString("yuetancount"));
				projectItem.setAskCount(projectObj.optString("askcount"));
				projectItem.setAttentionCount(projectObj.optString("attentionCount"));
				projectItem.setIshetou(projectObj.optString("ishetou"));
				projectItem.setIsProjectHetou(projectObj.optString("isprojecthetou"));
				projectItem.setLogo(projectObj.optString("logo"));
				projectItem.setProjectCreate(projectObj.optString("project_create"));
				projectItem.setFinType(projectObj.optString("fin_type"));
				projectItem.setRealPlan(projectObj.optInt("real_plan"));
				projectItem.setLicenseUrl(projectObj.optString("license_url"));
				projectItem.setBank(projectObj.optString("bank"));
				projectItem.setAccount(projectObj.optString("account"));
				projectItem.setInvestCompany(projectObj.optString("invest_company"));
				projectItem.setSecId(projectObj.optString("secid"));
				
			}
			record.setProjectItem(projectItem);
			// NewsInfo is set only when info_list exists. Otherwise the record's news info stays
			// as AttentionRecord initialises it.
			if(null != infoObj){
				NewsInfo infoItem = new NewsInfo();
				infoItem.setInfoId(infoObj.optString("info_id"));
				infoItem.setTitle(infoObj.optString("title"));
				infoItem.setSummary(infoObj.optString("summary"));
				record.setNewsInfo(infoItem);
			}
			listRecord.add(record);
			
		}
	}

	public List<AttentionRecord> getListRecord() {
		return listRecord;
	}
	
}

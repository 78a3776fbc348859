/*
 * Parses a result array of project summaries into ProjectItem records. doJSonParse resets the list
 * and hands the array to getJsonArray, which appends one ProjectItem per element with 33 fields
 * read through optString or optInt. getListProject returns that list, creating an empty one if
 * none exists.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.ProjectItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMProjectResponseAnalysis extends MMBaseResponseAnalysis {
	private List<ProjectItem> listProject;

	public MMProjectResponseAnalysis(String jsonString) {
		super(jsonString);
	}

	@Override
	public void doJSonParse(JSONObject baseJSON) throws JSONException {
		// The list must exist before getJsonArray runs, because getJsonArray only appends to it;
		// calling getJsonArray first would hit a null list.
		listProject = new ArrayList<ProjectItem>();
		getJsonArray(baseJSON.getJSONArray("result"));
	}

	/**
	 * Appends rather than replaces, so a second call after doJSonParse adds its entries after the
	 * existing ones.
	 */
	public void getJsonArray(JSONArray jsonArray) throws JSONException {
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			ProjectItem project = new ProjectItem();
			project.setProjectId(jsonObj.optString("project_id"));
			project.setBanner(jsonObj.optString("banner"));
			project.setSummary(jsonObj.optString("summary"));
			project.setAmount(jsonObj.optString("amount"));
			project.setTransferRatio(jsonObj.optString("transfer_ratio"));
			project.setDays(jsonObj.optString("days"));
			project.setTitle(jsonObj.optString("title"));
			project.setBroker(jsonObj.optString("broker"));
			// The start time is read from the key star_time.
			project.setStartTime(jsonObj.optString("star_time"));
			// hetou_status, plan, real_amount and real_plan are read as ints that default to 0
			// when absent or not numeric; the other fields default to empty strings.
			project.setHetouStatus(jsonObj.optInt("hetou_status"));
			project.setIncomeTitle(jsonObj.optString("income_title"));
			project.setIncome(jsonObj.optString("income"));
			project.setRank(jsonObj.optString("rank"));
			project.setCallState(jsonObj.optString("callstate"));
			project.setPlan(jsonObj.optInt("plan"));
			project.setRealAmount(jsonObj.optInt("real_amount"));
			project.setSumAmount(jsonObj.optString("sum_amount"));
			project.setBalance(jsonObj.optString("balance"));
			project.setIsGuanzhu(jsonObj.optString("isguanzhu"));
			project.setIsYuetan(jsonObj.optString("isyuetan"));
			project.setZhutouLamount(jsonObj.optString("zhutou_lamount"));
			project.setGentouLamount(jsonObj.optString("gentou_lamount"));
			project.setIsHetou(jsonObj.optString("is_hetou"));
			project.setInvestedCount(jsonObj.optString("investedcount"));
			project.setYuetanCount(jsonObj.optString("yuetancount"));
			project.setAskCount(jsonObj.optString("askcount"));
			project.setAttentionCount(jsonObj.optString("attentionCount"));
			project.setIshetou(jsonObj.optString("ishetou"));
			project.setIsProjectHetou(jsonObj.optString("isprojecthetou"));
			project.setProjectCreate(jsonObj.optString("project_create"));
			project.setFinType(jsonObj.optString("fin_type"));
			project.setRealPlan(jsonObj.optInt("real_plan"));
			project.setSecId(jsonObj.optString("secid"));
			listProject.add(project);
		}
	}

	public List<ProjectItem> getListProject() {
		if (listProject == null) {
			listProject = new ArrayList<ProjectItem>();
		}
		return listProject;
	}

}

/*
 * Parses a valuer's project list from the "result" array into ArticleDetail objects, each with an
 * optional list of ArticleItem price and amount pairs from "xunjialist". doJSonParse creates the
 * list and delegates to getJsonArray, which appends one detail per array element. The
 * key-to-setter pairing is the same as in the project part of the valuer investment parser.
 * getListValuerProject never returns null.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.ArticleDetail;
import com.pelvivik.app.model.ArticleItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @func 估值师项目列表接口数据解析类.
 *
 */
public class MMValuerProjectResponseAnalysis extends MMBaseResponseAnalysis{

	private List<ArticleDetail> listProject;
	
	public MMValuerProjectResponseAnalysis(String strJSon) {
		super(strJSon);
	}

	@Override
	public void doJSonParse(JSONObject jsonObj) throws JSONException {
		listProject = new ArrayList<ArticleDetail>();
		
		// getJSONArray throws when "result" is missing. The list has already been reset to empty
		// by then, so the getter returns an empty list.
		JSONArray jsonArray = jsonObj.getJSONArray("result");
		
		getJsonArray(jsonArray);
		
	}
	
	/**
	 * Appends to listProject instead of returning a value, so it needs the list created in
	 * doJSonParse first. Called again on the same analysis, it adds further entries instead of
	 * replacing the earlier ones.
	 */
	public void getJsonArray(JSONArray jsonArr) throws JSONException {
		for (int i = 0; i < jsonArr.length(); i++) {
			// A non-object element makes getJSONObject throw, which leaves the earlier details in
			// the list.
			JSONObject infoObj = jsonArr.getJSONObject(i);
			
			ArticleDetail mDetail = new ArticleDetail();
			
			mDetail.setName(infoObj.optString("project_id"));
			mDetail.setDescription(infoObj.optString("banner"));
			mDetail.setTitle(infoObj.optString("summary"));
			mDetail.setTotal(infoObj.optInt("amount"));
			mDetail.setTag(infoObj.optString("transfer_ratio"));
			mDetail.setPageSize(infoObj.optInt("days"));
			mDetail.setAuthor(infoObj.optString("title"));
			mDetail.setCover(infoObj.optString("broker"));
			mDetail.setIcon(infoObj.optString("star_time"));
			mDetail.setPageIndex(infoObj.optInt("hetou_status"));
			mDetail.setOrder(infoObj.optString("income_title"));
			mDetail.setRegion(infoObj.optString("income"));
			mDetail.setStartDate(infoObj.optString("rank"));
			mDetail.setEndDate(infoObj.optString("callstate"));
			// plan is read as a string here, so a numeric 40 is stored as "40".
			mDetail.setDetailUrl(infoObj.optString("plan"));
			mDetail.setPageCount(infoObj.optInt("sum_amount"));
			mDetail.setLogo(infoObj.optString("balance"));
			mDetail.setBanner(infoObj.optString("isguanzhu"));
			mDetail.setFooter(infoObj.optString("isyuetan"));
			mDetail.setHeader(infoObj.optString("zhutou_lamount"));
			mDetail.setLimit(infoObj.optInt("gentou_lamount"));
			mDetail.setNote(infoObj.optString("is_hetou"));
			mDetail.setSummary(infoObj.optString("investedcount"));
			mDetail.setWebsite(infoObj.optString("yuetancount"));
			mDetail.setUnit(infoObj.optString("askcount"));
			mDetail.setColor(infoObj.optString("attentionCount"));
			mDetail.setPhone(infoObj.optString("ishetou"));
			mDetail.setEmail(infoObj.optString("isprojecthetou"));
			mDetail.setAddress(infoObj.optString("project_create"));
			mDetail.setFax(infoObj.optString("fin_type"));
			mDetail.setZipCode(infoObj.optString("churang_num"));
			mDetail.setHasNext(infoObj.optInt("min_price"));
			mDetail.setHasPrev(infoObj.optInt("max_price"));
			
			// Each price entry keeps only price and amount_count, both read as ints that default
			// to 0.
			JSONArray mArraysObj = infoObj.optJSONArray("xunjialist");
			if(null != mArraysObj){
				List<ArticleItem> listItem = new ArrayList<ArticleItem>();
				for (int j = 0; j < mArraysObj.length(); j++) {
					JSONObject obj = mArraysObj.getJSONObject(j);
					ArticleItem item = new ArticleItem();
					item.setPrice(obj.optInt("price"));
					item.setAmountCount(obj.optInt("amount_count"));
					listItem.add(item);
				}
				mDetail.setItems(listItem);
			}
			
			listProject.add(mDetail);
			
		}
	}

	public List<ArticleDetail> getListValuerProject() {
		// The lazy creation means callers get an empty list instead of null when no parse has run.
		if(null == listProject){
			listProject = new ArrayList<ArticleDetail>();
		}
		return listProject;
	}
	
}

/*
 * Parses a valuer's investment records into Article objects. Each Article carries an ArticleDetail
 * built from its nested "project_list", plus a list of ArticleItem price entries from "xunjialist"
 * when that list is present. Top-level keys go to Article setters and project keys go to
 * ArticleDetail setters by the pairing written here, so a field's meaning comes from its JSON key,
 * not from the setter name. The list is rebuilt on every parse and returned by getListVInvest,
 * which gives null only before the first parse.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.Article;
import com.pelvivik.app.model.ArticleDetail;
import com.pelvivik.app.model.ArticleItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @func 估值师投资信息接口数据解析类.
 *
 */
public class MMValuerInvestInfoResponseAnalysis extends MMBaseResponseAnalysis{

	private List<Article> listVInvest;
	
	public MMValuerInvestInfoResponseAnalysis(String strJSon) {
		super(strJSon);
	}
		
	
	@Override
	public void doJSonParse(JSONObject jsonObj) throws JSONException {
		JSONArray jsonArr = jsonObj.optJSONArray("result");
		listVInvest = new ArrayList<Article>();
		// The null check sits in the loop condition, so a missing or non-array "result" simply
		// gives an empty list.
		for (int i = 0; jsonArr != null && i < jsonArr.length(); i++) {
			JSONObject json = jsonArr.optJSONObject(i);
			Article content = new Article();
			content.setStatus(json.optInt("auth_status"));
			content.setImageUrl(json.optString("email"));
			content.setDate(json.optString("investor"));
			content.setCategory(json.optString("hetou_method"));
			content.setAuthor(json.optString("amount"));
			// investor_price is read as an int. optInt truncates a fractional value such as 12.5
			// to 12, and a missing value becomes 0.
			content.setCount(json.optInt("investor_price"));
			content.setNote(json.optString("is_apply_kaiku"));
			content.setRemark(json.optString("is_kaihu"));
			content.setUpdateTime(json.optString("is_show"));
			content.setSource(json.optString("is_zhutou"));
			content.setLinkUrl(json.optString("phone"));
			content.setTitle(json.optString("record_id"));
			content.setContent(json.optString("project_id"));
			content.setTag(json.optString("resources"));
			content.setSubtitle(json.optString("user_id"));
			content.setExtra(json.optString("created"));
			JSONObject infoObj = json.optJSONObject("project_list");
			// An ArticleDetail is attached to every Article, left at its defaults when
			// project_list is absent.
			ArticleDetail mDetail = new ArticleDetail();
			if(null != infoObj ) {
				mDetail.setName(infoObj.optString("project_id"));
				mDetail.setDescription(infoObj.optString("banner"));
				mDetail.setTitle(infoObj.optString("summary"));
				// Numeric keys such as amount, days and sum_amount are read with optInt. A string
				// value such as "300" is parsed to 300, while non-numeric text gives 0.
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
				
				// The quote list is optional. Without it, setItems is never called, and the detail
				// keeps whatever item list ArticleDetail starts with.
				JSONArray mArraysObj = infoObj.optJSONArray("xunjialist");
				if(null != mArraysObj){
					List<ArticleItem> listItem = new ArrayList<ArticleItem>();
					for (int j = 0; j < mArraysObj.length(); j++) {
						// getJSONObject throws if a quote entry is not an object, which ends the
						// whole parse.
						JSONObject object2 = mArraysObj.getJSONObject(j);
						ArticleItem item = new ArticleItem();
						item.setPrice(object2.optInt("price"));
						item.setAmountCount(object2.optInt("amount_count"));
						listItem.add(item);
					}
					mDetail.setItems(listItem);
				}
			}
			content.setDetail(mDetail);
			listVInvest.add(content);
		}
	}


	public List<Article> getListVInvest() {
		return listVInvest;
	}
	
}

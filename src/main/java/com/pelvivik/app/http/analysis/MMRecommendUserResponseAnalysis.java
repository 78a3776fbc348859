/*
 * Turns the "result" array of a response into a list of RecommendUser objects, one per array
 * element, copying amount, status, phone, name and id fields from each entry. The constructor
 * hands the raw JSON string to the base class. doJSonParse fills the list, and
 * getListRecommendUser reads it back, creating an empty list if no parse has run.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.RecommendUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @func 推荐好友列表接口数据解析.
 * 
 */
public class MMRecommendUserResponseAnalysis extends MMBaseResponseAnalysis {

	private List<RecommendUser> listRecommendUser;

	public MMRecommendUserResponseAnalysis(String strJSon) {
		super(strJSon);
	}

	@Override
	public void doJSonParse(JSONObject jsonObj) throws JSONException {
		// The list is recreated on each parse, so a second parse replaces the earlier entries
		// instead of appending to them. A missing or non-array "result" leaves the list empty.
		listRecommendUser = new ArrayList<RecommendUser>();
		JSONArray jsonArray = jsonObj.optJSONArray("result");
		if(null != jsonArray) {
			for (int i = 0; i < jsonArray.length(); i++) {
				// getJSONObject throws JSONException if an element is not an object, which ends
				// the parse with only the earlier entries in the list.
				JSONObject object = jsonArray.getJSONObject(i);
				RecommendUser user = new RecommendUser();
				user.setAmount(object.optString("amount"));
				user.setAuthStatus(object.optInt("auth_status"));
				user.setPhone(object.optString("phone"));
				user.setDay(object.optString("day"));
				user.setFinancingId(object.optString("financing_id"));
				user.setFinancingStatus(object.optInt("fiancing_status"));
				user.setRealname(object.optString("realname"));
				user.setTitle(object.optString("title"));
				user.setUserId(object.optString("user_id"));
				user.setYear(object.optString("year"));
				listRecommendUser.add(user);
			}
		}
	}

	public List<RecommendUser> getListRecommendUser() {
		// The lazy creation means the getter never returns null, so callers can iterate without a
		// check.
		if(null == listRecommendUser){
			listRecommendUser = new ArrayList<RecommendUser>();
		}
		return listRecommendUser;
	}
	
}

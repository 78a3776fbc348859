/*
 * Converts a result array into ProductItem records holding content, creation time, project, record
 * and user details, one per element in array order. doJSonParse replaces the list on each call,
 * and getListYTC returns it as is.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.ProductItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMMyProjectYueTanResponseAnalysis extends MMBaseResponseAnalysis {
	private List<ProductItem> listPyt;

	public MMMyProjectYueTanResponseAnalysis(String jsonString) {
		super(jsonString);
	}

	@Override
	public void doJSonParse(JSONObject baseJSON) throws JSONException {
		// The array is fetched before the list is created, so a missing or non-array result throws
		// and leaves the earlier list, or null, in place.
		JSONArray jsonArray = baseJSON.getJSONArray("result");
		listPyt = new ArrayList<ProductItem>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject result = jsonArray.getJSONObject(i);
			ProductItem informationsE = new ProductItem();
			informationsE.setContent(result.optString("content"));
			informationsE.setCreated(result.optString("created"));
			informationsE.setProjectId(result.optString("project_id"));
			informationsE.setRecordId(result.optString("record_id"));
			informationsE.setTitle(result.optString("title"));
			informationsE.setUserId(result.optString("user_id"));
			informationsE.setUserLogo(result.optString("user_logo"));
			informationsE.setUserName(result.optString("user_name"));
			listPyt.add(informationsE);
		}

	}

	public List<ProductItem> getListYTC() {
		return listPyt;
	}

}

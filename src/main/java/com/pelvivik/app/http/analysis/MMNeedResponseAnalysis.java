/*
 * Builds a list of Demand summaries from the result array, each holding only a demand id, a title
 * and a creation time, kept in array order.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.Demand;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMNeedResponseAnalysis extends MMBaseResponseAnalysis {
	private List<Demand> listcount;
	
	public MMNeedResponseAnalysis(String jsonString) {
		super(jsonString);
	}

	@Override
	public void doJSonParse(JSONObject baseJSON) throws JSONException {
		listcount = new ArrayList<Demand>();
		// Because optJSONArray is used, a missing or non-array result gives an empty list instead
		// of an exception.
		JSONArray jsonArray = baseJSON.optJSONArray("result");
		for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			Demand count = new Demand();
			count.setDemandId(jsonObj.optString("demand_id"));
			count.setTitle(jsonObj.optString("title"));
			count.setCreated(jsonObj.optString("created"));
			listcount.add(count);
		}
	}

	/**
	 * Lazily creates and keeps an empty list, so callers never receive null even before parsing.
	 */
	public List<Demand> getListcount() {
		if (listcount == null) {
			listcount = new ArrayList<Demand>();
		}
		return listcount;
	}
}

/*
 * Maps each element of the result array to a NewsInfo with its id, logo, picture URL, summary and
 * title, keeping array order. getListNewInfo returns that list, or an empty one that it creates
 * and keeps when no parse has stored a list.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.NewsInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMNewsInfosResponseAnalysis extends MMBaseResponseAnalysis {

	private List<NewsInfo> listNewInfo;

	public MMNewsInfosResponseAnalysis(String jsonString) {
		super(jsonString);
	}

	@Override
	public void doJSonParse(JSONObject baseJSON) throws JSONException {
		// getJSONArray throws before the list is replaced, so a missing result leaves the previous
		// value untouched.
		JSONArray jsonArray = baseJSON.getJSONArray("result");
		listNewInfo = new ArrayList<NewsInfo>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			NewsInfo newsInfo = new NewsInfo();
			newsInfo.setInfoId(jsonObj.optString("info_id"));
			newsInfo.setLogo(jsonObj.optString("logo"));
			newsInfo.setPicUrl(jsonObj.optString("picurl"));
			newsInfo.setSummary(jsonObj.optString("summary"));
			newsInfo.setTitle(jsonObj.optString("title"));
			listNewInfo.add(newsInfo);
		}
	}

	public List<NewsInfo> getListNewInfo() {
		if (listNewInfo == null) {
			listNewInfo = new ArrayList<NewsInfo>();
		}
		return listNewInfo;
	}

}

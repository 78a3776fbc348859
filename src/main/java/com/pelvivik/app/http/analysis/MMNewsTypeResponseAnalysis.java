/*
 * Reads the result array into NewsType entries holding a name and a section id, in array order,
 * for getListNewType to return.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.NewsType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMNewsTypeResponseAnalysis extends MMBaseResponseAnalysis {
	private List<NewsType> listNewType;

	public MMNewsTypeResponseAnalysis(String jsonString) {
		super(jsonString);
	}

	@Override
	public void doJSonParse(JSONObject baseJSON) throws JSONException {
		// A missing or non-array result throws here; an element that is not an object throws at
		// getJSONObject, leaving a partly filled list.
		JSONArray jsonArray = baseJSON.getJSONArray("result");
		listNewType = new ArrayList<NewsType>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			NewsType newsType = new NewsType();
			newsType.setName(jsonObj.optString("name"));
			newsType.setSectionId(jsonObj.optString("section_id"));
			listNewType.add(newsType);
		}
	}

	/**
	 * Never returns null; an empty list is created and stored on demand.
	 */
	public List<NewsType> getListNewType() {
		if (listNewType == null) {
			listNewType = new ArrayList<NewsType>();
		}
		return listNewType;
	}

}

/*
 * Turns the result array into ProjectDocument entries with an id, URL, name and size, one per
 * element in array order, returned by getlistDoc.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.ProjectDocument;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMProjectDocumentResponseAnalysis extends
		MMBaseResponseAnalysis {
	private List<ProjectDocument> listDoc;

	public MMProjectDocumentResponseAnalysis(String jsonString) {
		super(jsonString);
	}

	@Override
	public void doJSonParse(JSONObject baseJSON) throws JSONException {
		JSONArray jsonArray = baseJSON.getJSONArray("result");
		listDoc = new ArrayList<ProjectDocument>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			ProjectDocument doc = new ProjectDocument();
			doc.setId(jsonObj.optString("id"));
			doc.setUrl(jsonObj.optString("url"));
			doc.setName(jsonObj.optString("name"));
			// optLong yields 0 when size is absent or not numeric, so a document of unknown size
			// reads as 0.
			doc.setSize(jsonObj.optLong("size"));
			listDoc.add(doc);
		}
	}

	/**
	 * Returns the parsed list, or an empty list that it creates and keeps when none was parsed.
	 */
	public List<ProjectDocument> getlistDoc() {
		if (listDoc == null) {
			listDoc = new ArrayList<ProjectDocument>();
		}
		return listDoc;
	}

}

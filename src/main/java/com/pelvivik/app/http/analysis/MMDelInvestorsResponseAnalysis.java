/*
 * Extracts nothing from the response: the doJSonParse override ignores its object and the class
 * holds no fields.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;

import org.json.JSONObject;

public class MMDelInvestorsResponseAnalysis extends MMBaseResponseAnalysis{

	public MMDelInvestorsResponseAnalysis(String jsonString) {
		super(jsonString);
	}

	@Override
	public void doJSonParse(JSONObject baseJSON) {

	}

}

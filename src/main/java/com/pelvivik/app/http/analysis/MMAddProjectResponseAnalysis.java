/*
 * Wraps a response whose content is never read: the text goes to the base class and doJSonParse
 * does nothing.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;

import org.json.JSONObject;

public class MMAddProjectResponseAnalysis extends MMBaseResponseAnalysis {
	public MMAddProjectResponseAnalysis(String paramString) {
		super(paramString);
	}

	@Override
	public void doJSonParse(JSONObject paramJSONObject) {
	}
}

/*
 * Response parser tied to the project info activity: it passes the raw response text to the base
 * parser and leaves the parsed JSON untouched.
 */
package com.pelvivik.app.activity;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;

import org.json.JSONObject;

class ProjectInfoAnalysis extends MMBaseResponseAnalysis {

	final MMProjectInfoAtivity activity;

	ProjectInfoAnalysis(MMProjectInfoAtivity projectInfoAtivity,
			String _requestContent) {

		super(_requestContent);

		this.activity = projectInfoAtivity;
	}

	@Override
	public void doJSonParse(JSONObject json) {
	}
}

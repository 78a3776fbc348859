/*
 * Response parser tied to the invest-edit activity: it passes the raw response text to the base
 * parser and does nothing with the parsed JSON.
 */
package com.pelvivik.app.activity;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;

import org.json.JSONObject;

class InvestEditAnalysis extends MMBaseResponseAnalysis {

	final MMInvestEditActivity activity;

	InvestEditAnalysis(MMInvestEditActivity investEditActivity,
			String _requestContent) {

		super(_requestContent);

		this.activity = investEditActivity;
	}

	@Override
	public void doJSonParse(JSONObject json) {
	}
}

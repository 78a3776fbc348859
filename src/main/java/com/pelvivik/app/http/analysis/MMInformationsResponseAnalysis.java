/*
 * Copies the address, email, mobile and name strings from the result object into one Informations
 * instance, which getInformationsE returns.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.Informations;

import org.json.JSONObject;

public class MMInformationsResponseAnalysis extends MMBaseResponseAnalysis {

	private Informations informationsE;

	public MMInformationsResponseAnalysis(String jsonString) {
		super(jsonString);
	}

	@Override
	public void doJSonParse(JSONObject baseJSON) {
		JSONObject result = baseJSON.optJSONObject("result");
		informationsE = new Informations();
		// Missing keys become empty strings through optString.
		informationsE.setAddress(result.optString("address"));
		informationsE.setEmail(result.optString("email"));
		informationsE.setMobile(result.optString("mobile"));
		informationsE.setName(result.optString("name"));
	}

	/**
	 * Returns null until doJSonParse has run.
	 */
	public Informations getInformationsE() {
		return informationsE;
	}

}

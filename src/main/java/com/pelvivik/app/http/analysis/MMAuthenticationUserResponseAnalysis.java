/*
 * Reads a user's authentication details from the "result" object into a Project, reusing its
 * general-purpose fields.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.model.Project;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;

import org.json.JSONException;
import org.json.JSONObject;

public class MMAuthenticationUserResponseAnalysis extends MMBaseResponseAnalysis {
	private Project authEntity;

	public MMAuthenticationUserResponseAnalysis(String paramString) {
		super(paramString);
	}

	@Override
	public void doJSonParse(JSONObject paramJSONObject)
			throws JSONException {
		JSONObject localJSONObject = paramJSONObject.getJSONObject("result");
		this.authEntity = new Project();
		// Each key has a fixed slot: bizcardpic goes to link, id_card to description, idcardpic to
		// url, realname to name, address to author, enterprise to cover and email to keyword.
		// "mobile" fills both subtitle and date, and type and income default to 0 when absent.
		this.authEntity.setLink(localJSONObject.optString("bizcardpic"));
		this.authEntity.setDescription(localJSONObject.optString("id_card"));
		this.authEntity.setUrl(localJSONObject.optString("idcardpic"));
		this.authEntity.setSubtitle(localJSONObject.optString("mobile"));
		this.authEntity.setName(localJSONObject.optString("realname"));
		this.authEntity.setType(localJSONObject.optInt("type"));
		this.authEntity.setId(localJSONObject.optString("user_id"));
		this.authEntity.setAuthor(localJSONObject.optString("address"));
		this.authEntity.setCover(localJSONObject.optString("enterprise"));
		this.authEntity.setKeyword(localJSONObject.optString("email"));
		this.authEntity.setDate(localJSONObject.optString("mobile"));
		this.authEntity.setCount(localJSONObject.optInt("income"));
	}

	public Project getAuthEntity() {
		return this.authEntity;
	}
}

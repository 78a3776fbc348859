/*
 * Parses an investor listing into one InvestorsEntity carrying two counts and two lists.
 * doJSonParse reads the result object and stores gengtouscount and zhutouscount as text. It then
 * builds the zhutous list as ContactInfo records through doJsonArrayZT and the gengtous list as
 * AuthorEntity records through doJsonArrayGT. getinvestorsEntity returns a fresh empty entity when
 * no parse has filled the field.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.AuthorEntity;
import com.pelvivik.app.model.ContactInfo;
import com.pelvivik.app.model.InvestorsEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMInvestorsResponseAnalysis extends MMBaseResponseAnalysis {
	private InvestorsEntity investorsEntity;

	public MMInvestorsResponseAnalysis(String jsonString) {
		super(jsonString);
	}

	private List<AuthorEntity> doJsonArrayGT(JSONArray jsonArray)
			throws JSONException {
		List<AuthorEntity> listGT = new ArrayList<AuthorEntity>();
		// The null check in the loop condition turns a missing gengtous array into an empty list.
		for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
			JSONObject result = jsonArray.optJSONObject(i);
			AuthorEntity informationsE = new AuthorEntity();
			// getInt and getString throw JSONException on a missing key, which abandons the whole
			// parse.
			informationsE.setAmount(result.getInt("amount"));
			// When avatar_url holds the text "false", setAvatarUrl is not called for that entry.
			if (!result.getString("avatar_url").equals("false")) {
				informationsE.setAvatarUrl(result.getString("avatar_url"));
			}
			informationsE.setInvestor(result.getString("investor"));
			informationsE.setScale(result.getString("scale"));
			informationsE.setTime(result.getString("time"));
			informationsE.setUserId(result.getString("user_id"));
			informationsE.setIsShow(result.getString("is_show"));
			listGT.add(informationsE);
		}
		return listGT;
	}

	private List<ContactInfo> doJsonArrayZT(JSONArray jsonArray)
			throws JSONException {
		List<ContactInfo> listZT = new ArrayList<ContactInfo>();
		for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
			JSONObject result = jsonArray.optJSONObject(i);
			ContactInfo informationsE = new ContactInfo();
			informationsE.setAmount(result.getString("amount"));
			informationsE.setAvatarUrl(result.getString("avatar_url"));
			informationsE.setIbo(result.getString("ibo"));
			informationsE.setInvestor(result.getString("investor"));
			informationsE.setScale(result.getString("scale"));
			informationsE.setUserId(result.getString("user_id"));
			informationsE.setIsShow(result.getString("is_show"));
			// help is the only optional key in a zhutous entry; when it is absent it becomes an
			// empty string instead of throwing.
			informationsE.setHelp(result.optString("help"));
			listZT.add(informationsE);
		}
		return listZT;
	}

	@Override
	public void doJSonParse(JSONObject baseJSON) throws JSONException {
		JSONObject result = baseJSON.optJSONObject("result");
		investorsEntity = new InvestorsEntity();
		investorsEntity.setGengtouCount(result.optString("gengtouscount"));
		investorsEntity.setZhutouCount(result.optString("zhutouscount"));
		// The zhutous list is built before gengtous, so a malformed zhutous entry throws before
		// any gengtous entry is read.
		investorsEntity.setZhutouList(doJsonArrayZT(result.optJSONArray("zhutous")));
		investorsEntity.setGengtouList(doJsonArrayGT(result.optJSONArray("gengtous")));
	}

	public InvestorsEntity getinvestorsEntity() {
		if (investorsEntity == null) {
			investorsEntity = new InvestorsEntity();
		}
		return investorsEntity;
	}

}

/*
 * Parses a list of rule links (id, title, URL) from the "result" array into RuleItem objects. The
 * JSONObject overload must run first, because it creates the list that the JSONArray overload
 * appends to. Calling the array overload on its own would meet a null list.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.RuleItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMRulesResponseAnalysis extends MMBaseResponseAnalysis{
	
	private List<RuleItem> listRules;
	
	public MMRulesResponseAnalysis(String strJSon) {
		super(strJSon);
	}
	
	public void doJSonParse (JSONArray jsonArray) throws JSONException {
		for (int i = 0; i < jsonArray.length(); i++) {
			RuleItem item = new RuleItem();
			JSONObject json = jsonArray.getJSONObject(i);
			// getString throws JSONException when a key is missing, so one incomplete entry ends
			// the parse with the earlier items kept.
			item.setInfoId(json.getString("info_id"));
			item.setTitle(json.getString("title"));
			item.setLinkUrl(json.getString("link_url"));
			listRules.add(item);
		}
	}
	
	@Override
	public void doJSonParse(JSONObject jsonObj) throws JSONException {
		listRules = new ArrayList<RuleItem>();
		JSONArray jsonArray = jsonObj.getJSONArray("result");
		doJSonParse(jsonArray);
	}

	public List<RuleItem> getListRules() {
		return listRules;
	}

}

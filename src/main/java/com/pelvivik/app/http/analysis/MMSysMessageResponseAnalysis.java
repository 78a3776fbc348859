/*
 * Converts the "result" array of a system-message response into SysMessage objects holding
 * content, link URL, push id, title and creation time. doJSonParse builds the list, and
 * getListSysMsg returns it, or null before any parse.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.SysMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMSysMessageResponseAnalysis extends MMBaseResponseAnalysis{

	private List<SysMessage> listSysMsg;
	
	public MMSysMessageResponseAnalysis(String strJSon) {
		super(strJSon);
	}
	
	@Override
	public void doJSonParse(JSONObject jsonObj) throws JSONException {
		// The array is fetched before the list is created. A missing "result" therefore throws and
		// leaves any list from an earlier parse in place.
		JSONArray jsonArr = jsonObj.getJSONArray("result");
		listSysMsg = new ArrayList<SysMessage>();
		for (int i = 0; i < jsonArr.length(); i++) {
			JSONObject json = jsonArr.getJSONObject(i);
			SysMessage sysMessage = new SysMessage();
			// Every field is read with getString, so an entry that lacks any of the five keys
			// throws JSONException and stops the loop.
			sysMessage.setContent(json.getString("content"));
			sysMessage.setUrl(json.getString("link_url"));
			sysMessage.setId(json.getString("push_id"));
			sysMessage.setTitle(json.getString("title"));
			sysMessage.setTime(json.getString("created"));
			listSysMsg.add(sysMessage);
		}
	}

	public List<SysMessage> getListSysMsg() {
		return listSysMsg;
	}
	
}

/*
 * Turns the "result" object of a successful response into a ChatUserInfo with the sender's and
 * sendee's id, name and logo, and into a list of MessageItem entries (type, content, created), one
 * per element of "list", in array order; missing string keys become empty strings.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.ChatUserInfo;
import com.pelvivik.app.model.MessageItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMYueTanResponseAnalysis extends MMBaseResponseAnalysis {
	public MMYueTanResponseAnalysis(String rspResult) {
		super(rspResult);
	}

	/**
	 * Both fields must stay without initializers: doJSonParse runs from the superclass
	 * constructor, before this class's field initializers, so an initializer would overwrite the
	 * parsed values.
	 */
	private ChatUserInfo ytEntity; // 约谈实体core
	private List<MessageItem> listYTC; // 约谈聊天内容

	@Override
	public void doJSonParse(JSONObject rootNode) throws JSONException {
		this.ytEntity = new ChatUserInfo();
		JSONObject result = rootNode.getJSONObject("result");

		this.ytEntity.setSendeeId(result.optString("sendee_id"));
		this.ytEntity.setSendeeName(result.optString("sendee_name"));
		this.ytEntity.setSendeeLogo(result.optString("sendee_logo"));
		this.ytEntity.setSenderId(result.optString("sender_id"));
		this.ytEntity.setSenderLogo(result.optString("sender_logo"));
		this.ytEntity.setSenderName(result.optString("sender_name"));

		this.listYTC = new ArrayList<MessageItem>();
		// A missing "list" throws here, leaving ytEntity filled, listYTC empty and the base
		// class's parse-error text in place.
		JSONArray list = result.getJSONArray("list");
		for (int i = 0; i < list.length(); i++) {
			JSONObject oFeed = list.getJSONObject(i);
			MessageItem item = new MessageItem();
			item.setType(oFeed.optString("type"));
			item.setContent(oFeed.optString("content"));
			item.setCreated(oFeed.optString("created"));
			this.listYTC.add(item);
		}
	}

	public List<MessageItem> getListYTC() {
		return listYTC;
	}

	public ChatUserInfo getYtEntity() {
		return ytEntity;
	}
}

/*
 * Turns an advertising response into a list of picture links, a rate string, a total string and
 * one news item. doJSonParse reads the "result" object, turns each picture entry into a
 * MessageLink and turns the first element of "infos" into the NewsInfo, which the getters then
 * expose.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.model.MessageLink;
import com.pelvivik.app.model.NewsInfo;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMAdvertisingResponseAnalysis extends MMBaseResponseAnalysis {
	private NewsInfo dynamicEntity;
	private List<MessageLink> listAdvertising;
	private String rate;
	private String totals;

	public MMAdvertisingResponseAnalysis(String jsonString) {
		super(jsonString);
	}

	@Override
	public void doJSonParse(JSONObject baseJSON) throws JSONException {
		// getJSONObject and getJSONArray throw JSONException when a key is missing, while
		// optString fills an absent field with an empty string.
		JSONObject result = baseJSON.getJSONObject("result");
		JSONArray pictureArray = result.getJSONArray("pictureList");
		this.listAdvertising = new ArrayList();
		for (int i = 0; i < pictureArray.length(); i++) {
			JSONObject pictureObj = pictureArray.getJSONObject(i);
			MessageLink advertising = new MessageLink();
			advertising.setId(pictureObj.optString("id"));
			// The link address goes into content and the picture address goes into url.
			advertising.setContent(pictureObj.optString("linkurl"));
			advertising.setUrl(pictureObj.optString("picurl"));
			advertising.setTitle(pictureObj.optString("title"));
			this.listAdvertising.add(advertising);
		}
		setRate(result.optString("rate"));
		setTotal(result.optString("total"));
		this.dynamicEntity = new NewsInfo();
		JSONArray infoArray = result.getJSONArray("infos");
		// Only the first info is read, and an empty "infos" array makes getJSONObject(0) throw.
		JSONObject infoObj = infoArray.getJSONObject(0);
		this.dynamicEntity.setId(infoObj.optString("info_id"));
		this.dynamicEntity.setTitle(infoObj.optString("title"));
		this.dynamicEntity.setSummary(infoObj.optString("summary"));
	}

	public NewsInfo getDynamicEntity() {
		return this.dynamicEntity;
	}

	public List<MessageLink> getListAdvertising() {
		return this.listAdvertising;
	}

	public String getRate() {
		return this.rate;
	}

	public String getTotals() {
		return this.totals;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setTotal(String total) {
		this.totals = total;
	}
}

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

	public MMAdvertisingResponseAnalysis(String paramString) {
		super(paramString);
	}

	@Override
	public void doJSonParse(JSONObject paramJSONObject) throws JSONException {
		// "result", "pictureList" and "infos" are required, and a missing one throws
		// JSONException. The optString fields default to "" instead.
		JSONObject localJSONObject1 = paramJSONObject.getJSONObject("result");
		JSONArray localJSONArray = localJSONObject1.getJSONArray("pictureList");
		this.listAdvertising = new ArrayList();
		for (int i = 0; i < localJSONArray.length(); i++) {
			JSONObject localJSONObject2 = localJSONArray.getJSONObject(i);
			MessageLink localMessageLink = new MessageLink();
			localMessageLink.setId(localJSONObject2.optString("id"));
			// linkurl is stored as the content and picurl as the url.
			localMessageLink.setContent(localJSONObject2.optString("linkurl"));
			localMessageLink.setUrl(localJSONObject2.optString("picurl"));
			localMessageLink.setTitle(localJSONObject2.optString("title"));
			this.listAdvertising.add(localMessageLink);
		}
		setRate(localJSONObject1.optString("rate"));
		setTotal(localJSONObject1.optString("total"));
		this.dynamicEntity = new NewsInfo();
		JSONArray localJSONArray2 = localJSONObject1.getJSONArray("infos");
		// Only the first entry of "infos" is kept. An empty array throws here, after the picture
		// list has already been filled.
		JSONObject localJSONObject3 = localJSONArray2.getJSONObject(0);
		this.dynamicEntity.setId(localJSONObject3.optString("info_id"));
		this.dynamicEntity.setTitle(localJSONObject3.optString("title"));
		this.dynamicEntity.setSummary(localJSONObject3.optString("summary"));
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

	public void setRate(String paramString) {
		this.rate = paramString;
	}

	/**
	 * The value is stored in totals and read back through getTotals.
	 */
	public void setTotal(String paramString) {
		this.totals = paramString;
	}
}

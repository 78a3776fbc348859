/*
 * Turns the "result" array of a valuer's investor list into AuthorEntity objects holding amount,
 * avatar, investor, scale, time, user id and display flag. A missing "result" gives an empty list.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.AuthorEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @func 估值师投资人列表接口数据解析类.
 * 
 */
public class MMValuerInvestorsResponseAnalysis extends MMBaseResponseAnalysis {

	private List<AuthorEntity> listValuerInvest;
	
	public MMValuerInvestorsResponseAnalysis(String strJSon) {
		super(strJSon);
	}

	@Override
	public void doJSonParse(JSONObject jsonObj) {
		JSONArray jsonArr = jsonObj.optJSONArray("result");
		listValuerInvest = new ArrayList<AuthorEntity>();
		for (int i = 0; jsonArr != null && i < jsonArr.length(); i++) {
			JSONObject json = jsonArr.optJSONObject(i);
			AuthorEntity author = new AuthorEntity();
			author.setAmount(json.optInt("amount"));
			// The literal text "false" in avatar_url is skipped, so the avatar stays at its
			// default. An empty or missing avatar_url is still stored as an empty string.
			if(!json.optString("avatar_url").equals("false")) {
				author.setAvatar(json.optString("avatar_url"));
			}
			author.setInvestor(json.optString("investor"));
			author.setScale(json.optString("scale"));
			author.setTime(json.optString("time"));
			author.setUserId(json.optString("user_id"));
			author.setIsShow(json.optString("is_show"));
			listValuerInvest.add(author);
		}
	}

	/**
	 * Null until doJSonParse has run.
	 */
	public List<AuthorEntity> getListValuerInvest() {
		return listValuerInvest;
	}

}

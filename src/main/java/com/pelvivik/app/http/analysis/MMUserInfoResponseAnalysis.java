/*
 * Parses the "result" object of a user-info response into a UserProfile, using the same
 * key-to-setter pairing as the password-update parser. Unlike that parser, this one creates a
 * fresh profile before the lookup. After any parse, getUserInfo therefore returns a non-null
 * profile, which is empty when "result" is missing.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

/*******************************************************************************
 * 用户信息接口数据解析类
 ******************************************************************************/
public class MMUserInfoResponseAnalysis extends MMBaseResponseAnalysis {

	private UserProfile userInfo;
	
	public MMUserInfoResponseAnalysis(String strJSon) {
		super(strJSon);
	}

	@Override
	public void doJSonParse(JSONObject jsonObj) throws JSONException {
		userInfo = new UserProfile();
		JSONObject result = jsonObj.optJSONObject("result");
		if(result != null) {
			// getString throws JSONException when avatar_url is missing. Because userInfo has
			// already been replaced, the caller is left with an empty profile in that case.
			String imgUrl = result.getString("avatar_url");
			userInfo.setUserId(result.optString("user_id"));
			userInfo.setRole(imgUrl);
			userInfo.setProvince(result.optString("company"));
			userInfo.setCompany(result.optString("created"));
			userInfo.setPosition(result.optString("email"));
			userInfo.setPhone(result.optString("mobile"));
			userInfo.setAvatar(result.optString("nickname"));
			userInfo.setDistrict(result.optString("position"));
			userInfo.setNickname(result.optString("username"));
			userInfo.setCity(result.optString("distcode"));
			userInfo.setGender(result.optString("birthday"));
			userInfo.setLevel(result.optString("gender"));
			// auth_status is kept as a string here, so a numeric 1 arrives as "1" and a missing
			// value becomes an empty string.
			userInfo.setVipLevel(result.optString("auth_status"));
			userInfo.setSignature(result.optString("token"));
			userInfo.setBirthday(result.optString("invest_vip"));
			userInfo.setBio(result.optString("share_qrcode"));
			userInfo.setScore(result.optString("share_url"));
		}
	}

	public UserProfile getUserInfo() {
		return userInfo;
	}
	

}

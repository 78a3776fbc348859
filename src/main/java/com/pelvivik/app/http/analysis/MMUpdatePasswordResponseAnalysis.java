/*
 * Parses the account returned after a password change from the "result" object into a UserProfile.
 * If "result" is missing, the method returns early, and getUserInfo returns null or whatever an
 * earlier parse stored. Each key goes to the setter written beside it, for example "mobile" to
 * setPhone and "nickname" to setAvatar. This pairing matches the one in
 * MMUserInfoResponseAnalysis.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

/*******************************************************************************
 * 用户账号密码修改接口数据解析类
 ******************************************************************************/
public class MMUpdatePasswordResponseAnalysis extends MMBaseResponseAnalysis {


	public MMUpdatePasswordResponseAnalysis(String strJSon) {
		super(strJSon);
	}

	/**
	 * Null until a parse finds a "result" object.
	 */
	private UserProfile userInfo;
	
	@Override
	public void doJSonParse(JSONObject jsonObj) throws JSONException {
		JSONObject object = jsonObj.optJSONObject("result");
		if(object == null)
			return ;
		// avatar_url is read with getString before the profile is created, so a missing key throws
		// and leaves userInfo unchanged. When present, the value is stored through setRole.
		String imgUrl = object.getString("avatar_url");
		userInfo = new UserProfile();
		userInfo.setUserId(object.optString("user_id"));
		userInfo.setRole(imgUrl);
		userInfo.setProvince(object.optString("company"));
		userInfo.setCompany(object.optString("created"));
		userInfo.setPosition(object.optString("email"));
		userInfo.setPhone(object.optString("mobile"));
		userInfo.setAvatar(object.optString("nickname"));
		userInfo.setDistrict(object.optString("position"));
		userInfo.setNickname(object.optString("username"));
		userInfo.setCity(object.optString("distcode"));
		userInfo.setGender(object.optString("birthday"));
		userInfo.setLevel(object.optString("gender"));
		userInfo.setVipLevel(object.optString("auth_status"));
		userInfo.setSignature(object.optString("token"));
		userInfo.setBirthday(object.optString("invest_vip"));
		userInfo.setBio(object.optString("share_qrcode"));
		userInfo.setScore(object.optString("share_url"));
	}

	public UserProfile getUserInfo() {
		return userInfo;
	}
	
}

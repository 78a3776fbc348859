/*
 * Holds profile values for an update request: names, email, gender, city code and phone for one
 * user_id. Every field, gender and citycode included, is a String stored as given, and fields
 * never set stay null.
 */
package com.pelvivik.app.http.param;

import com.pelvivik.app.http.framework.BaseParam;

public class MMUpdateUserInfoParam extends BaseParam {
	private String user_id;
	private String username;
	private String realname;
	private String email;
	private String gender;
	private String citycode;
	private String phone;

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
}

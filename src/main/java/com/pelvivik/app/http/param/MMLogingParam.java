/*
 * Holds login-related request values: phone and password with pwd_type, user_id with token, plus
 * type and uuid. Setters store each string as given with no checks, and fields never set stay
 * null.
 */
package com.pelvivik.app.http.param;

import com.pelvivik.app.http.framework.BaseParam;

public class MMLogingParam extends BaseParam {
	private String phone;
	private String password;
	private String pwd_type;
	private String user_id;
	private String token;
	private String type;
	private String uuid;

	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setPwd_type(String pwd_type) {
		this.pwd_type = pwd_type;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}

package com.pelvivik.app.http.param;

import com.pelvivik.app.http.framework.BaseParam;

/**
 * Holds four string fields for one request behind getters and setters. Values pass through
 * unchanged, so unset fields are null.
 */
public class MMSuggestParam extends BaseParam {
	private String content;
	private String device_info;
    /**
     * The email is stored as given, with no format check.
     */
    private String email;
    private String user_id;
    
	public String getContent() {
		return content;
	}
	public String getDevice_info() {
		return device_info;
	}
	public String getEmail() {
		return email;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDevice_info(String device_info) {
		this.device_info = device_info;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
    
}

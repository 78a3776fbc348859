package com.pelvivik.app.http.param;

import com.pelvivik.app.http.framework.BaseParam;

/**
 * Holds four string fields for one request behind getters and setters that store and return values
 * unchanged. Unset fields read back as null.
 */
public class MMUpdatePasswordParam extends BaseParam {
	private String user_id;
	/**
	 * Both passwords are kept as plain strings for the life of this object, and the getters return
	 * them exactly as they were set.
	 */
	private String oldpassword;
	private String newpassword;
    private String pwd_type;
    
	public String getNewpassword() {
		return newpassword;
	}
	public String getOldpassword() {
		return oldpassword;
	}
	public String getPwd_type() {
		return pwd_type;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}
	public void setOldpassword(String oldpassword) {
		this.oldpassword = oldpassword;
	}
	public void setPwd_type(String pwd_type) {
		this.pwd_type = pwd_type;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
   
}

package com.pelvivik.app.http.param;

import com.pelvivik.app.http.framework.BaseParam;

/**
 * Holds three string fields for one request behind getters and setters that pass values through
 * unchanged. A field that was never set reads back as null.
 */
public class MMIDelInvesterParam extends BaseParam {
	private String record_id;
	private String user_id;
    private String project_id;
    
	public String getProject_id() {
		return project_id;
	}
	public String getRecord_id() {
		return record_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}
	public void setRecord_id(String record_id) {
		this.record_id = record_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
    
}

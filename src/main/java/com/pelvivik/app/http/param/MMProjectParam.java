package com.pelvivik.app.http.param;

import com.pelvivik.app.http.framework.BaseParam;

/**
 * Carries the fields of one request as strings behind getters and setters. Each value is stored
 * and returned unchanged, with no validation, trimming or defaults, so an unset field reads back
 * as null.
 */
public class MMProjectParam extends BaseParam {
	private String user_id;
	private String project_id;
    /**
     * prov and search_name are kept as given; an empty string and null stay distinct values here.
     */
    private String prov;
    private String search_name;
    /**
     * page_index, page_size and project_type are strings, so any range or allowed-value rule is
     * left to the code that fills them in.
     */
    private String page_index;
    private String page_size;
    private String project_type;
    
    
	public String getPage_index() {
		return page_index;
	}

	public String getPage_size() {
		return page_size;
	}

	public String getProject_id() {
		return project_id;
	}
	public String getProject_type() {
		return project_type;
	}

	public String getProv() {
		return prov;
	}

	public String getSearch_name() {
		return search_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setPage_index(String page_index) {
		this.page_index = page_index;
	}

	public void setPage_size(String page_size) {
		this.page_size = page_size;
	}

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}
	public void setProject_type(String project_type) {
		this.project_type = project_type;
	}

	public void setProv(String prov) {
		this.prov = prov;
	}

	public void setSearch_name(String search_name) {
		this.search_name = search_name;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

   
}

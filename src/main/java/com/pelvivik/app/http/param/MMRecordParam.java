/*
 * Holds user, project and paging values. MMRecmmendUserListActivity fills page_size "10",
 * page_index from its counter and user_id, and leaves project_id null.
 */
package com.pelvivik.app.http.param;

import com.pelvivik.app.http.framework.BaseParam;

public class MMRecordParam extends BaseParam {
	private String user_id;
	private String project_id;
	private String page_index;
	private String page_size;

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}
	public void setPage_index(String page_index) {
		this.page_index = page_index;
	}
	public void setPage_size(String page_size) {
		this.page_size = page_size;
	}
}

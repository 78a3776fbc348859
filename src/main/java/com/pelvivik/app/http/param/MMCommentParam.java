/*
 * Holds the values of comment requests. Each setter stores its string unchanged, without checks,
 * and any field never set stays null. Which of the project, demand, ask and comment ids a request
 * fills is up to its caller.
 */
package com.pelvivik.app.http.param;

import com.pelvivik.app.http.framework.BaseParam;

public class MMCommentParam extends BaseParam {
	private String project_id;
	private String demand_id;
	private String ask_id;
	private String comment_id;
	private String content;
	private String user_id;
	/**
	 * Paging values are strings, like every other field here.
	 */
	private String page_index;
	private String page_size;

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}
	public void setDemand_id(String demand_id) {
		this.demand_id = demand_id;
	}
	public void setAsk_id(String ask_id) {
		this.ask_id = ask_id;
	}
	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setPage_index(String page_index) {
		this.page_index = page_index;
	}
	public void setPage_size(String page_size) {
		this.page_size = page_size;
	}
}

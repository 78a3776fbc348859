/*
 * Carries only paging values, as strings; no user id or project id is part of it.
 */
package com.pelvivik.app.http.param;

import com.pelvivik.app.http.framework.BaseParam;

public class MMSysMessageParam extends BaseParam {
	private String page_index;
	private String page_size;

	public void setPage_index(String page_index) {
		this.page_index = page_index;
	}
	public void setPage_size(String page_size) {
		this.page_size = page_size;
	}
}

package com.pelvivik.app.http.param;

import com.pelvivik.app.http.framework.BaseParam;

/**
 * Holds four string fields for one request. Each setter stores its argument as given and each
 * getter returns it, so unset fields are null.
 */
public class MMNewsInfoParam extends BaseParam {
	private String secid;
	private String userid;
    /**
     * page_index and page_size are strings; no bounds or default page size are applied here.
     */
    private String page_index;
    private String page_size;
    
	public String getPage_index() {
		return page_index;
	}
	public String getPage_size() {
		return page_size;
	}
	public String getSecid() {
		return secid;
	}
	public String getUserid() {
		return userid;
	}
	public void setPage_index(String page_index) {
		this.page_index = page_index;
	}
	public void setPage_size(String page_size) {
		this.page_size = page_size;
	}
	public void setSecid(String secid) {
		this.secid = secid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
}

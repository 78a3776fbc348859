/*
 * A rule entry holding an info id, title and link URL.
 */
package com.pelvivik.app.model;

public class RuleItem {
	private String infoId;
	private String title;
	private String linkUrl;

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	/**
	 * getUrl returns linkUrl, the value from setLinkUrl.
	 */
	public String getUrl() {
		return linkUrl;
	}
}

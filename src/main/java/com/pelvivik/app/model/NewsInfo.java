/*
 * Holds a news entry's id, title, logo, picture URL and summary.
 */
package com.pelvivik.app.model;

public class NewsInfo {
	private String id;
	private String title;
	private String logo;
	private String picUrl;
	private String summary;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * setInfoId writes the same id as setId.
	 */
	public void setInfoId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * logo is stored separately and is not what getImageUrl returns.
	 */
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	/**
	 * getImageUrl returns picUrl and getSubtitle returns summary.
	 */
	public String getImageUrl() {
		return picUrl;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getSubtitle() {
		return summary;
	}
}

/*
 * Holds one article's data as private fields written through setters; no getters are present here.
 * String fields start as null and the counters status and count start at 0 until set. No setter
 * checks or changes its value.
 */
package com.pelvivik.app.model;

public class Article {
	private String title;
	private String subtitle;
	private String content;
	private String imageUrl;
	private String linkUrl;
	private String date;
	private String updateTime;
	private String category;
	private String author;
	private String source;
	private String tag;
	private String note;
	private String remark;
	private String extra;
	private int status;
	private int count;
	/**
	 * setDetail stores the caller's ArticleDetail reference, not a copy, so later changes to that
	 * object are seen through this field. It stays null if never set.
	 */
	private ArticleDetail detail;

	public void setTitle(String title) {
		this.title = title;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setDetail(ArticleDetail detail) {
		this.detail = detail;
	}
}

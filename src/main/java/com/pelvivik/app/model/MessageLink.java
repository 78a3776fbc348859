/*
 * A message link with id, content, URL and title strings, each passed through unchanged.
 */
package com.pelvivik.app.model;

public class MessageLink {
	private String id;
	private String content;
	private String url;
	private String title;

	public void setId(String id) {
		this.id = id;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getUrl() {
		return url;
	}
	/**
	 * setUrl stores the string as given; no URL format check is made.
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}

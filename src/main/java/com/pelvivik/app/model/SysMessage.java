/*
 * Holds one system notice as plain strings that a push payload fills in and the notification code
 * reads back. Being Serializable lets it be put into an Intent or Bundle as an extra.
 */
package com.pelvivik.app.model;

import java.io.Serializable;

public class SysMessage implements Serializable {
	private String id;
	private String title;
	private String content;
	private String time;
	private String url;

	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}

/*
 * A message holding type, content and creation time strings.
 */
package com.pelvivik.app.model;

public class MessageItem {
	private String type;
	private String content;
	private String created;

	/**
	 * type is a String, so any value is accepted.
	 */
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * created is kept as text, unparsed.
	 */
	public String getCreated() {
		return created;
	}
	public void setCreated(String created) {
		this.created = created;
	}
}

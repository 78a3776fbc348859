/*
 * Describes a document by id, URL, name and a long size.
 */
package com.pelvivik.app.model;

public class ProjectDocument {
	private String id;
	private String url;
	private String name;
	private long size;

	public void setId(String id) {
		this.id = id;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSize(long size) {
		this.size = size;
	}
	/**
	 * getFileSize returns size, which is 0 until setSize is called.
	 */
	public long getFileSize() {
		return size;
	}
}

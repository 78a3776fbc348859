/*
 * Holds one item record with record, project and user ids, user name and logo, title, content and
 * creation time, read back through differently named getters.
 */
package com.pelvivik.app.model;

public class ProductItem {
	private String recordId;
	private String projectId;
	private String userId;
	private String userName;
	private String userLogo;
	private String title;
	private String content;
	private String created;

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * getToUserId returns userId, the same id set by setUserId.
	 */
	public String getToUserId() {
		return userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getName() {
		return userName;
	}
	public void setUserLogo(String userLogo) {
		this.userLogo = userLogo;
	}
	public String getImageUrl() {
		return userLogo;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * getProjectName returns title and getDetail returns content.
	 */
	public String getProjectName() {
		return title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getDetail() {
		return content;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	/**
	 * getPrice returns the created string, not a numeric price.
	 */
	public String getPrice() {
		return created;
	}
}

/*
 * Represents a published demand with id, title, content, amount, creation time, financing and
 * section details and publisher identity, several exposed under alternate getter names.
 */
package com.pelvivik.app.model;

public class Demand {
	private String demandId;
	private String title;
	private String content;
	private String amount;
	private String created;
	private String financingId;
	private String isProjectComment;
	private String realName;
	private String sectionName;
	private String total;
	private String typeId;
	private String userId;

	public String getDemandId() {
		return demandId;
	}
	public void setDemandId(String demandId) {
		this.demandId = demandId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * getLabel returns the same title as getTitle.
	 */
	public String getLabel() {
		return title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	public String getPublishTime() {
		return created;
	}
	/**
	 * getValue and getPublishTime both return the created string; read with getLabel, the pair is
	 * title and creation time.
	 */
	public String getValue() {
		return created;
	}
	public void setFinancingId(String financingId) {
		this.financingId = financingId;
	}
	public void setIsProjectComment(String isProjectComment) {
		this.isProjectComment = isProjectComment;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	/**
	 * getPublisherName returns realName, and getPublisherId below returns userId.
	 */
	public String getPublisherName() {
		return realName;
	}
	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}
	/**
	 * getLikeText returns sectionName, not a like count.
	 */
	public String getLikeText() {
		return sectionName;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getPublisherId() {
		return userId;
	}
}

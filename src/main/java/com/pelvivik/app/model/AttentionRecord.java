/*
 * Holds one record's identifier, invested amount, status and stage codes, display flag, creation
 * time and resources, plus linked contact, project and news objects, exposing several fields under
 * more than one getter name.
 */
package com.pelvivik.app.model;

public class AttentionRecord {
	private String recordId;
	private String investedAmount;
	private int authStatus;
	private int model;
	private String isShow;
	private String created;
	private String resources;
	private Informations informations;
	private ProjectItem projectItem;
	private NewsInfo newsInfo;

	public String getRecordId() {
		return recordId;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	public void setInvestedAmount(String investedAmount) {
		this.investedAmount = investedAmount;
	}
	/**
	 * getInvestAmount and getAmount both return investedAmount, so a value set once reads the same
	 * through either.
	 */
	public String getInvestAmount() {
		return investedAmount;
	}
	public String getAmount() {
		return investedAmount;
	}
	public void setAuthStatus(int authStatus) {
		this.authStatus = authStatus;
	}
	public void setModel(int model) {
		this.model = model;
	}
	/**
	 * getStage returns the model code; without a setModel call it is the int default 0.
	 */
	public int getStage() {
		return model;
	}
	public String getIsShow() {
		return isShow;
	}
	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	/**
	 * getInvestTime and getDate both return the created string unchanged.
	 */
	public String getInvestTime() {
		return created;
	}
	public String getDate() {
		return created;
	}
	public void setResources(String resources) {
		this.resources = resources;
	}
	public String getInvestResources() {
		return resources;
	}
	public Informations getInformations() {
		return informations;
	}
	public void setInformations(Informations informations) {
		this.informations = informations;
	}
	public void setProjectItem(ProjectItem projectItem) {
		this.projectItem = projectItem;
	}
	public ProjectItem getProject() {
		return projectItem;
	}
	public void setNewsInfo(NewsInfo newsInfo) {
		this.newsInfo = newsInfo;
	}
	public NewsInfo getNews() {
		return newsInfo;
	}
}

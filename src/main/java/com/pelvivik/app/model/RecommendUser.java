/*
 * Holds a recommended user's id, name, phone, amount, auth and financing status, financing id,
 * title, year and day, exposed mostly through renamed getters.
 */
package com.pelvivik.app.model;

public class RecommendUser {
	private String userId;
	private String realname;
	private String phone;
	private String amount;
	private int authStatus;
	private int financingStatus;
	private String financingId;
	private String title;
	private String year;
	private String day;

	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public String getUserName() {
		return realname;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * getRemark returns phone and getUserName returns realname.
	 */
	public String getRemark() {
		return phone;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public int getAuthStatus() {
		return authStatus;
	}
	public void setAuthStatus(int authStatus) {
		this.authStatus = authStatus;
	}
	public void setFinancingStatus(int financingStatus) {
		this.financingStatus = financingStatus;
	}
	/**
	 * getStage returns financingStatus, 0 until setFinancingStatus runs; authStatus has its own
	 * getter.
	 */
	public int getStage() {
		return financingStatus;
	}
	public void setFinancingId(String financingId) {
		this.financingId = financingId;
	}
	/**
	 * getInvestInfo returns the financingId string, not a composed description.
	 */
	public String getInvestInfo() {
		return financingId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getProjectName() {
		return title;
	}
	public void setYear(String year) {
		this.year = year;
	}
	/**
	 * getGroupTitle returns year and getDescription returns day, both as stored strings.
	 */
	public String getGroupTitle() {
		return year;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public String getDescription() {
		return day;
	}
}

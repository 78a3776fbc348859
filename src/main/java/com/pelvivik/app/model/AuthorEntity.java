/*
 * Holds an investor entry: an integer amount, avatar link, name, scale, time, user id and display
 * flag.
 */
package com.pelvivik.app.model;

public class AuthorEntity {
	private int amount;
	private String avatarUrl;
	private String investor;
	private String scale;
	private String time;
	private String userId;
	private String isShow;

	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	/**
	 * setAvatar writes the same avatarUrl field as setAvatarUrl; whichever runs last wins.
	 */
	public void setAvatar(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	public void setInvestor(String investor) {
		this.investor = investor;
	}
	/**
	 * The name comes from the investor field, not a separate name field.
	 */
	public String getName() {
		return investor;
	}
	public void setScale(String scale) {
		this.scale = scale;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	/**
	 * getPublicFlag returns isShow as the raw string set through setIsShow.
	 */
	public String getPublicFlag() {
		return isShow;
	}
}

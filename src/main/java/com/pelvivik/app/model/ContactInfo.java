/*
 * Collects one contact's amount, avatar link, ibo, investor, scale, user id, display flag and help
 * text, all kept as strings and filled only through setters.
 */
package com.pelvivik.app.model;

public class ContactInfo {
	private String amount;
	private String avatarUrl;
	private String ibo;
	private String investor;
	private String scale;
	private String userId;
	private String isShow;
	private String help;

	/**
	 * amount is held as a String, unlike the int amount in AuthorEntity.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	public void setIbo(String ibo) {
		this.ibo = ibo;
	}
	public void setInvestor(String investor) {
		this.investor = investor;
	}
	public void setScale(String scale) {
		this.scale = scale;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	public void setHelp(String help) {
		this.help = help;
	}
}

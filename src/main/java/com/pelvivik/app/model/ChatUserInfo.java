/*
 * Pairs two chat parties, sender and sendee, each with an id, a display name and a logo.
 */
package com.pelvivik.app.model;

public class ChatUserInfo {
	private String senderId;
	private String senderName;
	private String senderLogo;
	private String sendeeId;
	private String sendeeName;
	private String sendeeLogo;

	/**
	 * Each sender field has a sendee twin of the same type; they are set independently and nothing
	 * ties the two sides together.
	 */
	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}
	public String getSenderName() {
		return senderName;
	}
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	public String getSenderLogo() {
		return senderLogo;
	}
	public void setSenderLogo(String senderLogo) {
		this.senderLogo = senderLogo;
	}
	public void setSendeeId(String sendeeId) {
		this.sendeeId = sendeeId;
	}
	public String getSendeeName() {
		return sendeeName;
	}
	public void setSendeeName(String sendeeName) {
		this.sendeeName = sendeeName;
	}
	public String getSendeeLogo() {
		return sendeeLogo;
	}
	public void setSendeeLogo(String sendeeLogo) {
		this.sendeeLogo = sendeeLogo;
	}
}

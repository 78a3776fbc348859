/*
 * Holds one question and its reply: comment id, asker's user id, name, avatar, content and time,
 * then the replier's name, avatar, content and time, read through display-oriented alias getters.
 */
package com.pelvivik.app.model;

public class NeedComment {
	private String commentId;
	private String userId;
	private String askName;
	private String askAvatarUrl;
	private String askContent;
	private String askTime;
	private String replierName;
	private String replyAvatarUrl;
	private String replierContent;
	private String replierTime;

	public String getCommentId() {
		return commentId;
	}
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	/**
	 * getId and getCommentId return the same commentId.
	 */
	public String getId() {
		return commentId;
	}
	/**
	 * userId has no reply counterpart; only the asker carries an id.
	 */
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setAskName(String askName) {
		this.askName = askName;
	}
	public String getUserName() {
		return askName;
	}
	public void setAskAvatarUrl(String askAvatarUrl) {
		this.askAvatarUrl = askAvatarUrl;
	}
	public String getAvatarUrl() {
		return askAvatarUrl;
	}
	public void setAskContent(String askContent) {
		this.askContent = askContent;
	}
	/**
	 * getTitle returns askContent and getSubtitle returns askTime.
	 */
	public String getTitle() {
		return askContent;
	}
	public void setAskTime(String askTime) {
		this.askTime = askTime;
	}
	public String getSubtitle() {
		return askTime;
	}
	public void setReplierName(String replierName) {
		this.replierName = replierName;
	}
	/**
	 * The reply side mirrors the ask side: getReplyUserName, getReplyContent and getReplyTitle
	 * return replierName, replierContent and replierTime.
	 */
	public String getReplyUserName() {
		return replierName;
	}
	/**
	 * replyAvatarUrl is the one reply field whose getter and setter share its name.
	 */
	public String getReplyAvatarUrl() {
		return replyAvatarUrl;
	}
	public void setReplyAvatarUrl(String replyAvatarUrl) {
		this.replyAvatarUrl = replyAvatarUrl;
	}
	public void setReplierContent(String replierContent) {
		this.replierContent = replierContent;
	}
	public String getReplyContent() {
		return replierContent;
	}
	public void setReplierTime(String replierTime) {
		this.replierTime = replierTime;
	}
	public String getReplyTitle() {
		return replierTime;
	}
}

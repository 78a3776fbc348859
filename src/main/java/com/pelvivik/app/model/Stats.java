/*
 * Holds six counters as strings: online, total, fans, follow, praise and comment.
 */
package com.pelvivik.app.model;

public class Stats {
	private String online;
	private String total;
	private String fans;
	private String follow;
	private String praise;
	private String comment;

	/**
	 * Counts are strings, so adding or comparing them needs parsing first; e.g. "9" sorts after
	 * "10" as text.
	 */
	public String getOnline() {
		return online;
	}
	public void setOnline(String online) {
		this.online = online;
	}
	/**
	 * total is stored as given and is not the sum of the other counts.
	 */
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getFans() {
		return fans;
	}
	public void setFans(String fans) {
		this.fans = fans;
	}
	public String getFollow() {
		return follow;
	}
	public void setFollow(String follow) {
		this.follow = follow;
	}
	public String getPraise() {
		return praise;
	}
	public void setPraise(String praise) {
		this.praise = praise;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
}

/*
 * Describes a meeting with id, title, summary, start time, week, distcode, picture and link URLs
 * and an isHeat flag, every field a string written through its setter.
 */
package com.pelvivik.app.model;

public class Meeting {
	private String meetingId;
	private String title;
	private String summary;
	private String startTime;
	private String week;
	private String distcode;
	private String picUrl;
	private String linkUrl;
	private String isHeat;

	public void setMeetingId(String meetingId) {
		this.meetingId = meetingId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	/**
	 * startTime and week are stored as given, with no parsing or check that they agree.
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	public void setDistcode(String distcode) {
		this.distcode = distcode;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public void setIsHeat(String isHeat) {
		this.isHeat = isHeat;
	}
}

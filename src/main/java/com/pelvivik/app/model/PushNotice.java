/*
 * Carries a notice with an int status and level, a long time, and source, remark, code, extra,
 * description and name strings.
 */
package com.pelvivik.app.model;

public class PushNotice {
	private int status;
	private String source;
	private String remark;
	private String code;
	private long time;
	private int level;
	private String extra;
	private String description;
	private String name;

	/**
	 * status and level start at 0, so an unset notice reads as status 0, level 0.
	 */
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * time is held as a raw long with no unit conversion; it starts at 0.
	 */
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setName(String name) {
		this.name = name;
	}
}

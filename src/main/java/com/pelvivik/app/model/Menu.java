/*
 * A menu entry with id, name, remark, URL and label strings; Province holds lists of these as its
 * cities.
 */
package com.pelvivik.app.model;

public class Menu {
	private String id;
	private String name;
	private String remark;
	private String url;
	private String label;

	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Fields start null until set, and getters return them unchanged.
	 */
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
}

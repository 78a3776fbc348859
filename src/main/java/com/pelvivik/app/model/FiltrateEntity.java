/*
 * One selectable filter option: a name, a section id, a checked flag, a type code and a position.
 */
package com.pelvivik.app.model;

import java.io.Serializable;

public class FiltrateEntity implements Serializable {
	private String name;
	private String sectionId;
	private boolean checked;
	private int type;
	private int position;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSectionId() {
		return sectionId;
	}
	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}
	/**
	 * getId returns sectionId; there is no separate id field.
	 */
	public String getId() {
		return sectionId;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	/**
	 * setSelected writes the same checked flag as setChecked; a new instance starts unchecked
	 * because boolean defaults to false.
	 */
	public void setSelected(boolean checked) {
		this.checked = checked;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setPosition(int position) {
		this.position = position;
	}
}

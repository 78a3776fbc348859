/*
 * Pairs a section name with its section id, both set through setters.
 */
package com.pelvivik.app.model;

public class NewsType {
	private String name;
	private String sectionId;

	public void setName(String name) {
		this.name = name;
	}
	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}
}

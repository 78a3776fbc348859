/*
 * Holds an entry with id, integer type and count, and string name, description, author, subtitle,
 * keyword, date, link, url and cover; its getters read these fields under unrelated names.
 */
package com.pelvivik.app.model;

public class Project {
	private String id;
	private int type;
	private String name;
	private String description;
	private String author;
	private String subtitle;
	private String keyword;
	private int count;
	private String date;
	private String link;
	private String url;
	private String cover;

	public void setId(String id) {
		this.id = id;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * getRealName returns name.
	 */
	public String getRealName() {
		return name;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * getIdCard returns description and getAddress returns author.
	 */
	public String getIdCard() {
		return description;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getAddress() {
		return author;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	/**
	 * getPhone returns subtitle and getEmail returns keyword.
	 */
	public String getPhone() {
		return subtitle;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getEmail() {
		return keyword;
	}
	public void setCount(int count) {
		this.count = count;
	}
	/**
	 * getIncome returns count, an int that is 0 until setCount runs.
	 */
	public int getIncome() {
		return count;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
}

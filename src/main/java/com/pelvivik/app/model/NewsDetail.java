/*
 * Carries a news item's source, date, code, title, author, category, location fields (city,
 * region, district), tag and summary, all strings set through their own setters.
 */
package com.pelvivik.app.model;

public class NewsDetail {
	private String source;
	private String date;
	/**
	 * code is a separate string from title and is not derived from any other field.
	 */
	private String code;
	private String title;
	private String author;
	private String category;
	private String city;
	private String region;
	private String tag;
	/**
	 * city, region and district are independent strings; nothing checks that they describe the
	 * same place.
	 */
	private String district;
	private String summary;

	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	/**
	 * Every field starts null, so a getter called before its setter returns null rather than an
	 * empty string.
	 */
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
}

/*
 * Holds an article's detail: many text fields from name to zipCode, int paging counters and a list
 * of ArticleItem entries. Every field is private and written only through a setter that stores the
 * value unchanged; no getters are present here.
 */
package com.pelvivik.app.model;

import java.util.List;

public class ArticleDetail {
	private String name;
	private String title;
	private String description;
	private String tag;
	private String author;
	private String cover;
	private String icon;
	private String logo;
	private String banner;
	private String header;
	private String footer;
	private String note;
	private String summary;
	/**
	 * order is a String like its neighbours, so an order value arrives as text and is never parsed
	 * into a number here.
	 */
	private String order;
	private String region;
	private String startDate;
	private String endDate;
	private String detailUrl;
	private String website;
	private String unit;
	private String color;
	private String phone;
	private String email;
	private String address;
	private String fax;
	private String zipCode;
	/**
	 * The paging ints are stored independently and default to 0. Nothing here derives pageCount
	 * from total and pageSize, or checks that pageIndex is below pageCount, so they hold whatever
	 * the caller sets.
	 */
	private int total;
	private int pageSize;
	private int pageIndex;
	private int pageCount;
	private int limit;
	/**
	 * hasNext and hasPrev are ints rather than booleans, and both start at 0 until set.
	 */
	private int hasNext;
	private int hasPrev;
	/**
	 * items is null until setItems is called, so an empty list and a missing list are different
	 * states.
	 */
	private List<ArticleItem> items;

	public void setName(String name) {
		this.name = name;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setBanner(String banner) {
		this.banner = banner;
	}
	public void setHeader(String header) {
		this.header = header;
	}
	public void setFooter(String footer) {
		this.footer = footer;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public void setLimit(int limit) {
		this.limit = limit;
	}
	public void setHasNext(int hasNext) {
		this.hasNext = hasNext;
	}
	public void setHasPrev(int hasPrev) {
		this.hasPrev = hasPrev;
	}
	/**
	 * The list reference is stored as passed, not copied, so later changes to the caller's list
	 * show up here.
	 */
	public void setItems(List<ArticleItem> items) {
		this.items = items;
	}
}

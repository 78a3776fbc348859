/*
 * Describes a province with id, name, code, count, short name and a list of Menu entries as its
 * cities.
 */
package com.pelvivik.app.model;

import java.util.List;

public class Province {
	private String id;
	private String name;
	private String code;
	private String counts;
	private String shortName;
	private List<Menu> cities;

	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCounts(String counts) {
		this.counts = counts;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public List<Menu> getCities() {
		return cities;
	}
	/**
	 * Stores the given list reference directly, so later changes to that list are visible through
	 * getCities.
	 */
	public void setCities(List<Menu> cities) {
		this.cities = cities;
	}
}

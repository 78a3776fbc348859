/*
 * Groups a list of filter entries under a name and label, serializable along with those entries.
 */
package com.pelvivik.app.model;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {
	private String name;
	private String label;
	private List<FiltrateEntity> items;

	public void setName(String name) {
		this.name = name;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public List<FiltrateEntity> getItems() {
		return items;
	}
	/**
	 * Stores the caller's list reference without copying, so later edits to it show through
	 * getItems.
	 */
	public void setItems(List<FiltrateEntity> items) {
		this.items = items;
	}
}

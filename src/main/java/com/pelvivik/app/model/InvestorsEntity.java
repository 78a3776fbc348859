/*
 * Holds two investor groups, zhutou and gengtou, each with a count string and a list; the zhutou
 * list holds ContactInfo and the gengtou list AuthorEntity.
 */
package com.pelvivik.app.model;

import java.util.List;

public class InvestorsEntity {
	private String zhutouCount;
	private String gengtouCount;
	private List<ContactInfo> zhutouList;
	private List<AuthorEntity> gengtouList;

	public void setZhutouCount(String zhutouCount) {
		this.zhutouCount = zhutouCount;
	}
	public void setGengtouCount(String gengtouCount) {
		this.gengtouCount = gengtouCount;
	}
	public void setZhutouList(List<ContactInfo> zhutouList) {
		this.zhutouList = zhutouList;
	}
	public void setGengtouList(List<AuthorEntity> gengtouList) {
		this.gengtouList = gengtouList;
	}
	/**
	 * getInvestors returns the gengtou list only.
	 */
	public List<AuthorEntity> getInvestors() {
		return gengtouList;
	}
}

/*
 * Holds two filter lists, projects and provinces, each reachable through alias getters.
 */
package com.pelvivik.app.model;

import java.io.Serializable;
import java.util.List;

public class Filtrate implements Serializable {
	private List<FiltrateEntity> projectList;
	private List<FiltrateEntity> provinceList;

	public void setProjectList(List<FiltrateEntity> projectList) {
		this.projectList = projectList;
	}
	/**
	 * getStyles and getEntities return the same projectList reference, so edits through one are
	 * seen through the other.
	 */
	public List<FiltrateEntity> getStyles() {
		return projectList;
	}
	public List<FiltrateEntity> getEntities() {
		return projectList;
	}
	public void setProvinceList(List<FiltrateEntity> provinceList) {
		this.provinceList = provinceList;
	}
	public List<FiltrateEntity> getStates() {
		return provinceList;
	}
}

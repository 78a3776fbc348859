/*
 * Bundles a title and subtitle with project, news and banner entries and categories; the three
 * entry lists share the FiltrateEntity type, so an entry can move between them unchanged.
 */
package com.pelvivik.app.model;

import java.io.Serializable;
import java.util.List;

public class HomeData implements Serializable {
	private String title;
	private String subtitle;
	private List<FiltrateEntity> projects;
	private List<FiltrateEntity> news;
	private List<FiltrateEntity> banners;
	/**
	 * Serializing a HomeData also serializes each Category and FiltrateEntity, which both
	 * implement Serializable; the list objects themselves must be serializable too.
	 */
	private List<Category> categories;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public List<FiltrateEntity> getProjects() {
		return projects;
	}
	public void setProjects(List<FiltrateEntity> projects) {
		this.projects = projects;
	}
	public List<FiltrateEntity> getNews() {
		return news;
	}
	public void setNews(List<FiltrateEntity> news) {
		this.news = news;
	}
	public List<FiltrateEntity> getBanners() {
		return banners;
	}
	public void setBanners(List<FiltrateEntity> banners) {
		this.banners = banners;
	}
	public List<Category> getCategories() {
		return categories;
	}
	public void setCategories(List<Category> categories) {
		this.categories = categories;
	}
}

/*
 * Builds a HomeData of selectable filter fields from a response, marking the entries whose section
 * ids appear in comma-separated strings given to the constructor. Unlike its sibling classes, it
 * parses inside its own constructor: it stores the id strings first, strips byte-order marks, and
 * then myDoJson fills three flat field lists and one list of categories, each category holding its
 * own field list. doJSonParse is left empty.
 */
package com.pelvivik.app.http.analysis;

import android.text.TextUtils;

import com.pelvivik.app.model.Category;
import com.pelvivik.app.model.FiltrateEntity;
import com.pelvivik.app.model.HomeData;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMAuthFieldResponseAnalysis extends MMBaseResponseAnalysis {
	private HomeData authField;
	private String helpIds;
	private String idelIds;
	private String ratesIds;
	private String sectionIds;

	public MMAuthFieldResponseAnalysis(String strJSon, String sectionIds,
			String ratesIds, String helpIds, String idelIds) {
		super(strJSon);
		this.sectionIds = sectionIds;
		this.ratesIds = ratesIds;
		this.helpIds = helpIds;
		this.idelIds = idelIds;
		// The id fields must be assigned before this parse because myDoJson reads them. A
		// JSONException is only printed, so getAuthField may return null, or a HomeData whose
		// lists were never set.
		try {
			// strip leading byte-order marks before parsing
			String result = strJSon;
			for (; result.startsWith("\ufeff");
					result = result.substring(1)) {
			}
			JSONObject rootNode = new JSONObject(result);
			myDoJson(rootNode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matching is exact string equality with no trimming: ids "3,7" select section ids "3" and
	 * "7", but "3, 7" leaves "7" unselected because of the space. An empty or null ids string
	 * selects nothing.
	 */
	private void doAuthField(List<FiltrateEntity> listField, JSONArray jsonArray, String ids)
			throws JSONException {
		String[] selectedIds;
		if (!TextUtils.isEmpty(ids)) {
			selectedIds = ids.split(",");
		} else {
			selectedIds = new String[0];
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			FiltrateEntity field = new FiltrateEntity();
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			field.setName(jsonObj.optString("name"));
			field.setSectionId(jsonObj.optString("section_id"));
			for (int j = 0; j < selectedIds.length; j++) {
				if (!field.getSectionId().equals(selectedIds[j])) {
					continue;
				}
				field.setSelected(true);
				break;
			}
			listField.add(field);
		}
	}

	private void doAuthIdelField(List<Category> listCategory, JSONArray jsonArray, String ids)
			throws JSONException {
		for (int i = 0; i < jsonArray.length(); i++) {
			Category category = new Category();
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			category.setLabel(jsonObj.optString("name"));
			category.setName(jsonObj.optString("section_id"));
			List<FiltrateEntity> listField = new ArrayList<FiltrateEntity>();
			// Every category's detail list is matched against the same ids string.
			doAuthField(listField, jsonObj.getJSONArray("detaillist"), ids);
			category.setItems(listField);
			listCategory.add(category);
		}
	}

	private void myDoJson(JSONObject rootNode)
			throws JSONException {
		JSONObject result = rootNode.getJSONObject("result");
		this.authField = new HomeData();
		List<FiltrateEntity> sectionList = new ArrayList<FiltrateEntity>();
		List<FiltrateEntity> ratesList = new ArrayList<FiltrateEntity>();
		List<FiltrateEntity> helpList = new ArrayList<FiltrateEntity>();
		List<Category> investmentList = new ArrayList<Category>();
		doAuthField(sectionList, result.getJSONArray("sectionList"), this.sectionIds);
		doAuthField(ratesList, result.getJSONArray("ratesList"), this.ratesIds);
		doAuthField(helpList, result.getJSONArray("helpList"), this.helpIds);
		doAuthIdelField(investmentList, result.getJSONArray("investmentList"), this.idelIds);
		// The four lists go into HomeData slots by position, not by meaning: help goes to
		// projects, investment to categories, rates to news and sections to banners.
		this.authField.setProjects(helpList);
		this.authField.setCategories(investmentList);
		this.authField.setNews(ratesList);
		this.authField.setBanners(sectionList);
	}

	@Override
	public void doJSonParse(JSONObject rootNode) {
	}

	public HomeData getAuthField() {
		return this.authField;
	}
}

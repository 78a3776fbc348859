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

/**
 * Parsing runs in the constructor, after the id lists are stored, because matching entries against
 * those ids needs them; doJSonParse does nothing. If parsing fails, authField stays null.
 */
public class MMAuthFieldResponseAnalysis extends MMBaseResponseAnalysis {
	private HomeData authField;
	private String helpIds;
	private String idelIds;
	private String ratesIds;
	private String sectionIds;

	public MMAuthFieldResponseAnalysis(String paramString1, String paramString2,
			String paramString3, String paramString4, String paramString5) {
		super(paramString1);
		this.sectionIds = paramString2;
		this.ratesIds = paramString3;
		this.helpIds = paramString4;
		this.idelIds = paramString5;
		try {
			// strip leading byte-order marks before parsing
			String str1 = paramString1;
			for (; str1.startsWith("\ufeff");
					str1 = str1.substring(1)) {
			}
			JSONObject localJSONObject = new JSONObject(str1);
			myDoJson(localJSONObject);
		} catch (JSONException localJSONException) {
			JSONException localJSONException1 = localJSONException;
			localJSONException1.printStackTrace();
		}
	}

	/**
	 * Entries whose section_id appears in the comma-separated id list are marked selected. A null
	 * or empty list selects none. For example, "3,7" selects ids 3 and 7.
	 */
	private void doAuthField(List<FiltrateEntity> paramList, JSONArray paramJSONArray, String paramString)
			throws JSONException {
		String[] arrayOfString;
		if (!TextUtils.isEmpty(paramString)) {
			arrayOfString = paramString.split(",");
		} else {
			arrayOfString = new String[0];
		}
		for (int i = 0; i < paramJSONArray.length(); i++) {
			FiltrateEntity localFiltrateEntity = new FiltrateEntity();
			JSONObject localJSONObject = paramJSONArray.getJSONObject(i);
			localFiltrateEntity.setName(localJSONObject.optString("name"));
			localFiltrateEntity.setSectionId(localJSONObject.optString("section_id"));
			for (int j = 0; j < arrayOfString.length; j++) {
				String str1 = localFiltrateEntity.getSectionId();
				String str2 = arrayOfString[j];
				// The match is exact with no trimming, so " 7" does not match "7".
				if (!str1.equals(str2)) {
					continue;
				}
				localFiltrateEntity.setSelected(true);
				break;
			}
			paramList.add(localFiltrateEntity);
		}
	}

	/**
	 * Each category gets its own "detaillist", and the same id list is applied to every category.
	 * The JSON name becomes the label and section_id becomes the name.
	 */
	private void doAuthIdelField(List<Category> paramList, JSONArray paramJSONArray, String paramString)
			throws JSONException {
		for (int i = 0; i < paramJSONArray.length(); i++) {
			Category localCategory = new Category();
			JSONObject localJSONObject = paramJSONArray.getJSONObject(i);
			localCategory.setLabel(localJSONObject.optString("name"));
			localCategory.setName(localJSONObject.optString("section_id"));
			ArrayList localArrayList = new ArrayList();
			JSONArray localJSONArray = localJSONObject.getJSONArray("detaillist");
			doAuthField(localArrayList, localJSONArray, paramString);
			localCategory.setItems(localArrayList);
			paramList.add(localCategory);
		}
	}

	private void myDoJson(JSONObject paramJSONObject)
			throws JSONException {
		JSONObject localJSONObject = paramJSONObject.getJSONObject("result");
		this.authField = new HomeData();
		ArrayList localArrayList1 = new ArrayList();
		ArrayList localArrayList2 = new ArrayList();
		ArrayList localArrayList3 = new ArrayList();
		ArrayList localArrayList4 = new ArrayList();
		// All four arrays are required; a missing one throws and leaves the lists unassigned.
		JSONArray localJSONArray1 = localJSONObject.getJSONArray("sectionList");
		doAuthField(localArrayList1, localJSONArray1, this.sectionIds);
		JSONArray localJSONArray2 = localJSONObject.getJSONArray("ratesList");
		doAuthField(localArrayList2, localJSONArray2, this.ratesIds);
		JSONArray localJSONArray3 = localJSONObject.getJSONArray("helpList");
		doAuthField(localArrayList3, localJSONArray3, this.helpIds);
		JSONArray localJSONArray4 = localJSONObject.getJSONArray("investmentList");
		doAuthIdelField(localArrayList4, localJSONArray4, this.idelIds);
		// The lists map as follows: helpList to projects, investmentList to categories, ratesList
		// to news and sectionList to banners. Callers read them through these names.
		this.authField.setProjects(localArrayList3);
		this.authField.setCategories(localArrayList4);
		this.authField.setNews(localArrayList2);
		this.authField.setBanners(localArrayList1);
	}

	@Override
	public void doJSonParse(JSONObject paramJSONObject) {
	}

	public HomeData getAuthField() {
		return this.authField;
	}
}

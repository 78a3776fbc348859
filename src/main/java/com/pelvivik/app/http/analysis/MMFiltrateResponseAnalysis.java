/*
 * Builds a Filtrate holding two lists of FiltrateEntity options, one from projectList and one from
 * provList in the result object. doJSonParse creates both lists and fills each through addField.
 * addField wraps every array element via getField, tagging it with a type id and its array index.
 * Both lists are then stored on the Filtrate that getFiltrate returns.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.Filtrate;
import com.pelvivik.app.model.FiltrateEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMFiltrateResponseAnalysis extends MMBaseResponseAnalysis {

	private Filtrate filtrate;

	public MMFiltrateResponseAnalysis(String jsonString) {
		super(jsonString);
	}

	private void addField(List<FiltrateEntity> list, JSONArray jsonArray, int id)
			throws JSONException {
		// optJSONArray returns null for a missing or non-array key; returning here leaves that
		// list empty instead of failing.
		if (jsonArray == null) {
			return;
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			list.add(getField(jsonObject, id, i));
		}
	}

	private FiltrateEntity getField(JSONObject jsonObject, int id, int s) {
		FiltrateEntity entity = new FiltrateEntity();
		entity.setType(id);
		entity.setPosition(s);
		String name = jsonObject.optString("name");
		entity.setName(name);
		String code = jsonObject.optString("section_id");
		entity.setSectionId(code);
		return entity;
	}

	@Override
	public void doJSonParse(JSONObject baseJSON) throws JSONException {
		JSONObject result = baseJSON.getJSONObject("result");
		filtrate = new Filtrate();
		JSONArray project = result.optJSONArray("projectList");
		JSONArray address = result.optJSONArray("provList");
		List<FiltrateEntity> projectList = new ArrayList<FiltrateEntity>();
		List<FiltrateEntity> addressList = new ArrayList<FiltrateEntity>();
		// Project entries get type 1 and provList entries get type 2; for example, the third
		// provList element becomes type 2, position 2.
		addField(projectList, project, 1);
		addField(addressList, address, 2);
		filtrate.setProjectList(projectList);
		filtrate.setProvinceList(addressList);
	}

	public Filtrate getFiltrate() {
		return filtrate;
	}

}

/*
 * Reads the board list from the "result" array into two parallel lists, names and section ids,
 * where index i of both lists comes from the same entry. A missing "result" gives two empty lists,
 * and the getters return null only before doJSonParse has run.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @func 版面接口数据解析类.
 *
 */
public class MMReportTypeResponseAnalysis extends MMBaseResponseAnalysis{

	private List<Integer> listId;
	private List<String> listName;
	
	public MMReportTypeResponseAnalysis(String strJSon) {
		super(strJSon);
	}

	@Override
	public void doJSonParse(JSONObject jsonObj) {
		JSONArray jsonArr = jsonObj.optJSONArray("result");
		listId = new ArrayList<Integer>();
		listName = new ArrayList<String>();
		if(null != jsonArr) {
			for (int i = 0; i < jsonArr.length(); i++) {
				// A missing name becomes an empty string and a missing section_id becomes 0, so
				// both lists always grow together and stay the same length.
				JSONObject object = jsonArr.optJSONObject(i);
				String strName = object.optString("name");
				int id = object.optInt("section_id");
				listName.add(strName);
				listId.add(id);
			}
		}
	}

	public List<Integer> getListId() {
		return listId;
	}

	public List<String> getListName() {
		return listName;
	}
}

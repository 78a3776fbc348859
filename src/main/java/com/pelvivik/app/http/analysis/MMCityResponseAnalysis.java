package com.pelvivik.app.http.analysis;

import com.pelvivik.app.model.Menu;
import com.pelvivik.app.model.Province;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMCityResponseAnalysis extends MMBaseResponseAnalysis {
	private List<Province> listProvince;

	public MMCityResponseAnalysis(String paramString) {
		super(paramString);
	}

	@Override
	public void doJSonParse(JSONObject paramJSONObject)
			throws JSONException {
		// "result" must be an array of provinces, each with a "citylist" array. A missing citylist
		// throws partway through and leaves listProvince holding only the earlier provinces.
		JSONArray localJSONArray1 = paramJSONObject.getJSONArray("result");
		this.listProvince = new ArrayList();
		for (int i = 0; i < localJSONArray1.length(); i++) {
			JSONObject localJSONObject1 = localJSONArray1.getJSONObject(i);
			Province localProvince = new Province();
			localProvince.setId(localJSONObject1.optString("id"));
			localProvince.setName(localJSONObject1.optString("name"));
			localProvince.setCode(localJSONObject1.optString("code"));
			localProvince.setCounts(localJSONObject1.optString("counts"));
			localProvince.setShortName(localJSONObject1.optString("shortname"));
			JSONArray localJSONArray2 = localJSONObject1.getJSONArray("citylist");
			ArrayList localArrayList = new ArrayList();
			for (int j = 0; j < localJSONArray2.length(); j++) {
				JSONObject localJSONObject2 = localJSONArray2.getJSONObject(j);
				Menu localMenu = new Menu();
				localMenu.setId(localJSONObject2.optString("id"));
				localMenu.setName(localJSONObject2.optString("name"));
				// Menu fields are reused as slots: the city code goes to remark, counts to url and
				// shortname to label.
				localMenu.setRemark(localJSONObject2.optString("code"));
				localMenu.setUrl(localJSONObject2.optString("counts"));
				localMenu.setLabel(localJSONObject2.optString("shortname"));
				localArrayList.add(localMenu);
			}
			localProvince.setCities(localArrayList);
			this.listProvince.add(localProvince);
		}
	}

	public List<Province> getListProvince() {
		return this.listProvince;
	}
}

/*
 * Parses the "result" array into provinces, each carrying the cities listed under its "citylist".
 * Province fields map by name, while each city is stored in a generic Menu.
 */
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

	public MMCityResponseAnalysis(String jsonString) {
		super(jsonString);
	}

	@Override
	public void doJSonParse(JSONObject baseJSON)
			throws JSONException {
		JSONArray provinceArray = baseJSON.getJSONArray("result");
		this.listProvince = new ArrayList();
		for (int i = 0; i < provinceArray.length(); i++) {
			JSONObject provinceObj = provinceArray.getJSONObject(i);
			Province province = new Province();
			province.setId(provinceObj.optString("id"));
			province.setName(provinceObj.optString("name"));
			province.setCode(provinceObj.optString("code"));
			province.setCounts(provinceObj.optString("counts"));
			province.setShortName(provinceObj.optString("shortname"));
			// A province without a "citylist" array makes getJSONArray throw, which stops the
			// parse and leaves listProvince partly filled.
			JSONArray cityArray = provinceObj.getJSONArray("citylist");
			List<Menu> listCity = new ArrayList<Menu>();
			for (int j = 0; j < cityArray.length(); j++) {
				JSONObject cityObj = cityArray.getJSONObject(j);
				Menu city = new Menu();
				city.setId(cityObj.optString("id"));
				city.setName(cityObj.optString("name"));
				// A city's code, count and short name land in remark, url and label, so readers of
				// a Menu must look there rather than in fields with matching names.
				city.setRemark(cityObj.optString("code"));
				city.setUrl(cityObj.optString("counts"));
				city.setLabel(cityObj.optString("shortname"));
				listCity.add(city);
			}
			province.setCities(listCity);
			this.listProvince.add(province);
		}
	}

	public List<Province> getListProvince() {
		return this.listProvince;
	}
}

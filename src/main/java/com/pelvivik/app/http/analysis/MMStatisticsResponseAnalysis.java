/*
 * Builds a single Stats object from the "result" object of a statistics response. The string
 * values under firstamount, firstcountamount, firstforecast, secondamount, secondcountamount and
 * secondforecast are copied, in that order, into the six Stats setters written beside them.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.Stats;

import org.json.JSONException;
import org.json.JSONObject;

/*******************************************************************************
 * 统计数据接口数据解析类
 ******************************************************************************/
public class MMStatisticsResponseAnalysis extends MMBaseResponseAnalysis {
	
	private Stats statisticsEntity;
	
	public MMStatisticsResponseAnalysis(String strJSon) {
		super(strJSon);
	}

	@Override
	public void doJSonParse(JSONObject jsonObj) throws JSONException {
		statisticsEntity = new Stats();
		
		// getJSONObject throws when "result" is missing, which leaves statisticsEntity as the
		// empty Stats created just above.
		JSONObject object = jsonObj.getJSONObject("result");
		statisticsEntity.setOnline(object.optString("firstamount"));
		statisticsEntity.setTotal(object.optString("firstcountamount"));
		statisticsEntity.setFans(object.optString("firstforecast"));
		statisticsEntity.setFollow(object.optString("secondamount"));
		// This is the only key read with getString, so it must be present; the other keys default
		// to an empty string.
		statisticsEntity.setPraise(object.getString("secondcountamount"));
		statisticsEntity.setComment(object.optString("secondforecast"));
	}

	public Stats getStatisticsEntity() {
		return statisticsEntity;
	}
	
}

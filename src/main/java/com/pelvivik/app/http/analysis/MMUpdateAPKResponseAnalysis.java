/*
 * Reads app update version information from the first element of the "result" array into a
 * PushNotice. Version code, upgrade type and file size are read as numbers and the other keys as
 * strings, each stored through the setter written beside it.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.PushNotice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMUpdateAPKResponseAnalysis extends MMBaseResponseAnalysis{
	
	private PushNotice apkEntity;
	
	public MMUpdateAPKResponseAnalysis(String strJSon) {
		super(strJSon);
	}

	@Override
	public void doJSonParse(JSONObject jsonObj) throws JSONException {
		// If "result" is absent, apkEntity stays null, so callers of getApkEntity must check for
		// null.
		JSONArray jsonArr = jsonObj.optJSONArray("result");
		
		if(jsonArr != null) {
			// Only index 0 is read. An empty array makes getJSONObject throw JSONException before
			// the entity is created.
			JSONObject object = jsonArr.getJSONObject(0);
			apkEntity = new PushNotice();
			apkEntity.setExtra(object.optString("created"));
			apkEntity.setDescription(object.optString("updated"));
			apkEntity.setStatus(object.optInt("version_code"));
			apkEntity.setLevel(object.optInt("upgrade_type"));
			// file_size is read as a long, defaulting to 0 when missing, and is passed to setTime.
			apkEntity.setTime(object.optLong("file_size"));
			apkEntity.setRemark(object.optString("version_content"));
			apkEntity.setName(object.optString("version_id"));
			apkEntity.setCode(object.optString("version_link"));
			apkEntity.setSource(object.optString("version_name"));
		}
	}

	public PushNotice getApkEntity() {
		return apkEntity;
	}
	
	
	
}

/*
 * Parses a question-and-answer comment response into NewsDetail records, a total count and a
 * permission flag. doJSonParse reads the result object, then maps each content entry's asker and
 * replier fields onto NewsDetail setters whose names differ from the data they carry. The getters
 * only read what that parse stored.
 */
package com.pelvivik.app.http.analysis;

import android.text.TextUtils;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.NewsDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMCommentAskResponseAnalysis extends MMBaseResponseAnalysis {
	private List<NewsDetail> listComment;

	private String commentTotal;
	
	private String permissionComment;

	public MMCommentAskResponseAnalysis(String jsonString) {
		super(jsonString);
	}

	@Override
	public void doJSonParse(JSONObject baseJSON) throws JSONException {
		JSONObject jsonResult = baseJSON.getJSONObject("result");
		commentTotal = jsonResult.optString("total");
		// optInt gives 0 for a missing or non-numeric key, so this field becomes "0" rather than
		// null.
		permissionComment = jsonResult.optInt("is_project_comment") + "";
		JSONArray jsonArray = jsonResult.getJSONArray("content");
		listComment = new ArrayList<NewsDetail>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			NewsDetail comment = new NewsDetail();
			// Each key is read with getString, so a missing one throws and ends the parse with
			// only the earlier entries in the list.
			comment.setSource(jsonObj.getString("ask_avatar_url"));
			comment.setDate(jsonObj.getString("ask_content"));
			comment.setCode(jsonObj.getString("ask_id"));
			String nickname = jsonObj.getString("ask_name");
			// Only an empty name is replaced by the fixed placeholder; a missing ask_name has
			// already thrown on the line above.
			if(TextUtils.isEmpty(nickname)){
				nickname = "无名氏";
			}
			comment.setTitle(nickname); 
			comment.setAuthor(jsonObj.getString("ask_time")+"\t问：");
			comment.setCategory(jsonObj.getString("replier_content"));
			comment.setCity(jsonObj.getString("replier_name"));
			comment.setRegion(jsonObj.getString("replier_time")+"\t答：");
			comment.setTag(jsonObj.getString("replier_user_id"));
			comment.setDistrict(jsonObj.getString("reply_avatar_url"));
			comment.setSummary(jsonObj.getString("user_id"));
			listComment.add(comment);
		}
	}

	public String getCommentTotal() {
		return commentTotal;
	}

	public List<NewsDetail> getListComment() {
		if (listComment == null) {
			listComment = new ArrayList<NewsDetail>();
		}
		return listComment;
	}
	
	public String getPermissionComment() {
		return permissionComment;
	}

}

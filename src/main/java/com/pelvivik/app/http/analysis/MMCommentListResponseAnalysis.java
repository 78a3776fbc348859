/*
 * Parses a comment-list response into NewsDetail records plus a comment-permission flag.
 * doJSonParse reads the result object, stores is_project_comment as text, and maps each content
 * entry's asker and replier fields onto NewsDetail setters whose names differ from the data they
 * carry.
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

public class MMCommentListResponseAnalysis extends MMBaseResponseAnalysis {
	private List<NewsDetail> listComment;

	private String permissionComment;
	
	public MMCommentListResponseAnalysis(String jsonString) {
		super(jsonString);
	}

	@Override
	public void doJSonParse(JSONObject baseJSON) throws JSONException {
		JSONObject jsonResult = baseJSON.getJSONObject("result");
		// A missing or non-numeric is_project_comment becomes "0" through optInt.
		permissionComment = jsonResult.optInt("is_project_comment") + "";
		JSONArray jsonArray = jsonResult.getJSONArray("content");
		listComment = new ArrayList<NewsDetail>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			NewsDetail comment = new NewsDetail();
			comment.setSource(jsonObj.getString("ask_avatar_url"));
			comment.setDate(jsonObj.getString("ask_content"));
			comment.setCode(jsonObj.getString("ask_id"));
			String nickname = jsonObj.getString("ask_name");
			if(TextUtils.isEmpty(nickname)){
				nickname = "无名氏";
			}
			comment.setTitle(nickname); 
			// The asker and replier times are stored with a tab and a fixed label appended, not as
			// bare times.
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

	/**
	 * If parsing never set a list, one is created and kept on the first call, so callers never get
	 * null.
	 */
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

/*
 * Parses one demand together with its comment thread. doJSonParse requires a result object and
 * copies its flat fields, including is_project_comment and total, into a Demand. It then turns
 * each contentresult entry into a NeedComment. Both getters create an empty value on first call if
 * no parse has set one, so callers never receive null.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.Demand;
import com.pelvivik.app.model.NeedComment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMNeedCommentResponseAnalysis extends MMBaseResponseAnalysis {
	private Demand needInfo;
	private List<NeedComment> listComment;

	public MMNeedCommentResponseAnalysis(String jsonString) {
		super(jsonString);
	}

	@Override
	public void doJSonParse(JSONObject baseJSON) throws JSONException {
		// getJSONObject throws JSONException if result is missing, before either field is
		// assigned.
		JSONObject jsonResult = baseJSON.getJSONObject("result");
		needInfo = new Demand();
		// Every field here uses optString, so absent keys are stored as empty strings and never
		// stop the parse.
		needInfo.setAmount(jsonResult.optString("amount"));
		needInfo.setCreated(jsonResult.optString("created"));
		needInfo.setDemandId(jsonResult.optString("demand_id"));
		needInfo.setFinancingId(jsonResult.optString("financing_id"));
		needInfo.setIsProjectComment(jsonResult.optString("is_project_comment"));
		needInfo.setRealName(jsonResult.optString("real_name"));
		needInfo.setSectionName(jsonResult.optString("section_name"));
		needInfo.setTitle(jsonResult.optString("title"));
		needInfo.setTotal(jsonResult.optString("total"));
		needInfo.setTypeId(jsonResult.optString("type_id"));
		needInfo.setUserId(jsonResult.optString("user_id"));
		needInfo.setContent(jsonResult.optString("content"));
		listComment = new ArrayList<NeedComment>();
		// A missing contentresult leaves the comment list empty; the null test in the loop
		// condition keeps the loop from touching a null array.
		JSONArray jsonArray = jsonResult.optJSONArray("contentresult");
		for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
			// getJSONObject throws if an element is not an object, ending the parse with only the
			// earlier comments added.
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			NeedComment comment = new NeedComment();
			comment.setAskAvatarUrl(jsonObj.optString("ask_avatar_url"));
			comment.setAskContent(jsonObj.optString("ask_content"));
			comment.setAskName(jsonObj.optString("ask_name"));
			comment.setAskTime(jsonObj.optString("ask_time"));
			comment.setCommentId(jsonObj.optString("comment_id"));
			comment.setReplierContent(jsonObj.optString("replier_content"));
			comment.setReplierName(jsonObj.optString("replier_name"));
			comment.setReplierTime(jsonObj.optString("replier_time"));
			comment.setReplyAvatarUrl(jsonObj.optString("reply_avatar_url"));
			comment.setUserId(jsonObj.optString("user_id"));
			listComment.add(comment);
		}
	}

	public List<NeedComment> getListComment() {
		if (listComment == null) {
			listComment = new ArrayList<NeedComment>();
		}
		return listComment;
	}
	
	public Demand getNeedInfo(){
		if(needInfo == null){
			needInfo = new Demand();
		}
		return needInfo;
	}
}

/*
 * Parses question-and-answer comments into NewsDetail objects, along with a total count and a
 * comment-permission flag. The generic NewsDetail fields hold the ask and reply data under
 * unrelated names, so the mapping below is the only key to reading them back.
 */
package com.pelvivik.app.http.analysis;

import android.text.TextUtils;

import com.pelvivik.app.model.NewsDetail;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMCommentAnswerResponseAnalysis extends
        MMBaseResponseAnalysis {
    private String commentTotal;
    private List<NewsDetail> listComment;
    private String permissionComment;

    public MMCommentAnswerResponseAnalysis(String jsonString) {
        super(jsonString);
    }

    @Override
    public void doJSonParse(JSONObject baseJSON)
            throws JSONException {
        JSONObject jsonResult = baseJSON.getJSONObject("result");
        this.commentTotal = jsonResult.optString("total");
        // optInt yields 0 when the key is missing or not numeric, so the flag becomes a numeric
        // string, which is "0" when the key is absent.
        this.permissionComment = jsonResult.optInt("is_project_comment") + "";
        JSONArray jsonArray = jsonResult.getJSONArray("content");
        this.listComment = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObj = jsonArray.getJSONObject(i);
            NewsDetail comment = new NewsDetail();
            // getString throws when a key is missing, so one incomplete comment stops the loop,
            // and the list keeps only the comments parsed before it.
            comment.setSource(jsonObj.getString("ask_avatar_url"));
            comment.setDate(jsonObj.getString("ask_content"));
            comment.setCode(jsonObj.getString("ask_id"));
            String nickname = jsonObj.getString("ask_name");
            // An empty asker name is replaced with a fixed placeholder name.
            if (TextUtils.isEmpty(nickname)) {
                nickname = "无名氏";
            }
            comment.setTitle(nickname);
            // A tab and a question label are appended to the time, so "10:00" becomes "10:00\t问：".
            // The reply time gets an answer label in the same way.
            comment.setAuthor(jsonObj.getString("ask_time") + "\t问：");
            comment.setCategory(jsonObj.getString("replier_content"));
            comment.setCity(jsonObj.getString("replier_name"));
            comment.setRegion(jsonObj.getString("replier_time") + "\t答：");
            comment.setTag(jsonObj.getString("replier_user_id"));
            comment.setDistrict(jsonObj.getString("reply_avatar_url"));
            comment.setSummary(jsonObj.getString("user_id"));
            this.listComment.add(comment);
        }
    }

    public String getCommentTotal() {
        return this.commentTotal;
    }

    public List<NewsDetail> getListComment() {
        // Creating the list on demand lets callers iterate even if parsing never ran or failed
        // before the list was built.
        if (this.listComment == null)
            this.listComment = new ArrayList<NewsDetail>();
        return this.listComment;
    }

    public String getPermissionComment() {
        return this.permissionComment;
    }
}

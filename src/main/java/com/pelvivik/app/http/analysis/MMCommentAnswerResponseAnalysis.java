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

    public MMCommentAnswerResponseAnalysis(String paramString) {
        super(paramString);
    }

    @Override
    public void doJSonParse(JSONObject paramJSONObject)
            throws JSONException {
        JSONObject localJSONObject = paramJSONObject.getJSONObject("result");
        this.commentTotal = localJSONObject.optString("total");
        // is_project_comment is read as an int, which is 0 when missing, and kept as its decimal
        // string, so 1 becomes "1".
        this.permissionComment = new StringBuilder(String.valueOf(localJSONObject.optInt("is_project_comment"))).toString();
        JSONArray localJSONArray = localJSONObject.getJSONArray("content");
        this.listComment = new ArrayList();
        for (int i = 0; i < localJSONArray.length(); i++) {
            JSONObject localJSONObject1 = localJSONArray.getJSONObject(i);
            NewsDetail localNewsDetail = new NewsDetail();
            // Every item field uses getString, so a missing key in any entry throws and leaves
            // listComment holding only the earlier entries.
            localNewsDetail.setSource(localJSONObject1.getString("ask_avatar_url"));
            localNewsDetail.setDate(localJSONObject1.getString("ask_content"));
            localNewsDetail.setCode(localJSONObject1.getString("ask_id"));
            String str1 = localJSONObject1.getString("ask_name");
            // An empty ask_name is replaced by a fixed placeholder name.
            if (TextUtils.isEmpty(str1)) {
                str1 = "无名氏";
            }
            localNewsDetail.setTitle(str1);
            // A tab and a question label are appended to the time, so "10:00" becomes "10:00\t问：".
            // The reply time at 711 gets an answer label in the same way.
            localNewsDetail.setAuthor(new StringBuilder(String.valueOf(localJSONObject1.getString("ask_time"))).append("\t问：").toString());
            localNewsDetail.setCategory(localJSONObject1.getString("replier_content"));
            localNewsDetail.setCity(localJSONObject1.getString("replier_name"));
            localNewsDetail.setRegion(new StringBuilder(String.valueOf(localJSONObject1.getString("replier_time"))).append("\t答：").toString());
            localNewsDetail.setTag(localJSONObject1.getString("replier_user_id"));
            localNewsDetail.setDistrict(localJSONObject1.getString("reply_avatar_url"));
            localNewsDetail.setSummary(localJSONObject1.getString("user_id"));
            this.listComment.add(localNewsDetail);
        }
    }

    public String getCommentTotal() {
        return this.commentTotal;
    }

    /**
     * This never returns null. An empty list is created if parsing did not set one.
     */
    public List<NewsDetail> getListComment() {
        if (this.listComment == null)
            this.listComment = new ArrayList<NewsDetail>();
        return this.listComment;
    }

    public String getPermissionComment() {
        return this.permissionComment;
    }
}

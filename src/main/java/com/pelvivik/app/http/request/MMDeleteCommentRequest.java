/*
 * Targets question_delete but parses its reply with MMCommentListResponseAnalysis, the same class
 * used for the project_comment listing.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMCommentListResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 删除评论
 * 
 */
public class MMDeleteCommentRequest extends HttpRequestHandler {

	@Override
	public String getURL() {
		return String.format("%s%s", AppUrls.apiUrl(), "question_delete");
	}

	@Override
	public BaseResponse makeResponse(String result) {
		// The reply to this delete call is read with the comment-list analysis class.
		return new MMCommentListResponseAnalysis(result);
	}

}

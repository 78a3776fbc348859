/*
 * Targets project_comment and wraps the reply in MMCommentListResponseAnalysis, the same class the
 * question_delete request uses.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMCommentListResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 评论列表
 * 
 */
public class MMCommentListRequest extends HttpRequestHandler {

	@Override
	public String getURL() {
		return String.format("%s%s",AppUrls.apiUrl(), "project_comment");
	}

	@Override
	public BaseResponse makeResponse(String result) {
		// Builds a new analysis object from the raw reply text each time.
		return new MMCommentListResponseAnalysis(result);
	}

}

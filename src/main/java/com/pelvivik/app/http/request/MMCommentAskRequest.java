/*
 * Targets question_post and parses the reply with MMCommentAskResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMCommentAskResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 评论回复
 * 
 */
public class MMCommentAskRequest extends HttpRequestHandler {

	@Override
	public String getURL() {
		// Appends the endpoint name straight onto AppUrls.apiUrl(), with no separator added.
		return String.format("%s%s",AppUrls.apiUrl(), "question_post");
	}

	@Override
	public BaseResponse makeResponse(String result) {
		return new MMCommentAskResponseAnalysis(result);
	}

}

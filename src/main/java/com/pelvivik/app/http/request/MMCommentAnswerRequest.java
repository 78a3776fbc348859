/*
 * Targets question_answered and parses the reply with MMCommentAnswerResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMCommentAnswerResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 问题评论
 * 
 */
public class MMCommentAnswerRequest extends HttpRequestHandler {

	@Override
	public String getURL() {
		return String.format("%s%s",AppUrls.apiUrl(), "question_answered");
	}

	/**
	 * Takes the raw reply string and returns it wrapped in a new analysis object.
	 */
	@Override
	public BaseResponse makeResponse(String result) {
		return new MMCommentAnswerResponseAnalysis(result);
	}

}

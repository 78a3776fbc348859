/*
 * Builds URLs for four demand endpoints, picked by a type word, and parses every reply with
 * MMNeedCommentResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMNeedCommentResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 点评详情相关
 */
public class MMNeedCommentRequest extends HttpRequestHandler {

	/**
	 * These are the type keys for getURL(String). They are matched exactly and case-sensitively.
	 */
	private String REQUEST = "request";
	private String COMMENT = "comment";
	private String ANSWER = "answer";
	private String DEL = "del";

	/**
	 * Gives the same result as getURL("request").
	 */
	@Override
	public String getURL() {
		return String.format("%s%s", AppUrls.apiUrl(), "demand_details");
	}

	/**
	 * 拼接URL
	 * 
	 * @param type
	 *            类型
	 * */
	public String getURL(String type) {
		// An unknown word gives ""; a null type throws, because equals is called on type itself.
		// Example: "answer" yields apiUrl() plus demand_answer.
		return type.equals(REQUEST) ? String.format("%s%s",AppUrls.apiUrl(), "demand_details") :
				type.equals(COMMENT) ? String.format("%s%s",AppUrls.apiUrl(), "demand_ask") :
				type.equals(ANSWER) ? String.format("%s%s",AppUrls.apiUrl(), "demand_answer") :
				type.equals(DEL) ? String.format("%s%s",AppUrls.apiUrl(), "delete_demand_comment") : "";

	}

	@Override
	public BaseResponse makeResponse(String result) {
		return new MMNeedCommentResponseAnalysis(result);
	}

}

/*
 * Targets the login endpoint and parses the reply with MMUserInfoResponseAnalysis, the same class
 * the person_info update uses.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMUserInfoResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 登录
 * 
 */
public class MMLogingRequest extends HttpRequestHandler {

	@Override
	public String getURL() {
		return String.format("%s%s",AppUrls.apiUrl(), "login");
	}

	@Override
	public BaseResponse makeResponse(String result) {
		// Builds a new analysis object from the raw reply on each call.
		return new MMUserInfoResponseAnalysis(result);
	}

}

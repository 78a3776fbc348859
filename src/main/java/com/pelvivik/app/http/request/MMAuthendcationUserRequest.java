/*
 * Targets the invite_info endpoint and passes each raw reply to
 * MMAuthenticationUserResponseAnalysis. The request keeps no state of its own.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMAuthenticationUserResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 认证用户请求
 */
public class MMAuthendcationUserRequest extends HttpRequestHandler {

	@Override
	public String getURL() {
		return String.format("%s%s", AppUrls.apiUrl(), "invite_info");
	}

	@Override
	public BaseResponse makeResponse(String result) {
		// Every reply gets a fresh analysis instance.
		return new MMAuthenticationUserResponseAnalysis(result);
	}
}

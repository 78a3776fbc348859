/*
 * Offers two endpoints, person_info by default and binding_phone through getURLPhone. Replies from
 * both are parsed by MMUserInfoResponseAnalysis, as the login reply is.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMUserInfoResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 更新用户信息
 * 
 */
public class MMUpdateUserInfoRequest extends HttpRequestHandler {

	@Override
	public String getURL() {
		return String.format("%s%s",AppUrls.apiUrl(), "person_info");
	}

	/**
	 * This is not an override, so callers must ask for this URL explicitly.
	 */
	public String getURLPhone() {
		return String.format("%s%s",AppUrls.apiUrl(), "binding_phone");
	}

	@Override
	public BaseResponse makeResponse(String result) {
		return new MMUserInfoResponseAnalysis(result);
	}

}

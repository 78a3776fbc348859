/*
 * Targets the area endpoint and wraps the raw reply in MMCityResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMCityResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 城市列表请求
 */
public class MMCityRequest extends HttpRequestHandler {

	@Override
	public String getURL() {
		// Concatenates the base URL and the endpoint directly, with nothing inserted between them.
		return String.format("%s%s", AppUrls.apiUrl(), "area");
	}

	@Override
	public BaseResponse makeResponse(String result) {
		return new MMCityResponseAnalysis(result);
	}
}

/*
 * Targets the informations endpoint and wraps the raw reply in MMInformationsResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMInformationsResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 获取资讯列表
 * 
 */
public class MMInformationsRequest extends HttpRequestHandler {

	@Override
	public String getURL() {
		// Joins apiUrl() and the endpoint name directly, with nothing between them.
		return String.format("%s%s",AppUrls.apiUrl(), "informations");
	}

	@Override
	public BaseResponse makeResponse(String result) {
		return new MMInformationsResponseAnalysis(result);
	}

}

/*
 * Targets delete_attention and wraps the reply in MMDelInvestorsResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMDelInvestorsResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 移除关注
 *
 */
public class MMDelInvesterRequest extends HttpRequestHandler {

	@Override
	public String getURL() {
		// Forms the full URL from apiUrl() plus the endpoint name, with nothing between them.
		return String.format("%s%s",AppUrls.apiUrl(), "delete_attention");
	}

	@Override
	public BaseResponse makeResponse(String result) {
		return new MMDelInvestorsResponseAnalysis(result);
	}

}

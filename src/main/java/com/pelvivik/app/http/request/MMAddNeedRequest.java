/*
 * Targets the demand_apply endpoint under the API base and turns its raw reply into an
 * MMPublicSuccessResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMPublicSuccessResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 发布需求
 * 
 */
public class MMAddNeedRequest extends HttpRequestHandler {

	@Override
	public String getURL() {
		// The %s%s format joins the base URL and the path with no separator between them.
		return String.format("%s%s",AppUrls.apiUrl(), "demand_apply");
	}

	@Override
	public BaseResponse makeResponse(String result) {
		return new MMPublicSuccessResponseAnalysis(result);
	}

}

/*
 * Targets the project_list endpoint and wraps the raw reply in MMProjectResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMProjectResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

public class MMProjectRequest extends HttpRequestHandler {

	@Override
	public String getURL() {
		// Joins the base URL and the path with no separator.
		return String.format("%s%s",AppUrls.apiUrl(), "project_list");
	}

	@Override
	public BaseResponse makeResponse(String result) {
		return new MMProjectResponseAnalysis(result);
	}

}

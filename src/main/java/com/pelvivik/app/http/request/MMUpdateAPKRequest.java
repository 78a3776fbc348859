/*
 * Targets the version_updata endpoint and wraps the raw reply in MMUpdateAPKResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMUpdateAPKResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

public class MMUpdateAPKRequest extends HttpRequestHandler {

	@Override
	public String getURL() {
		return String.format("%s%s", AppUrls.apiUrl(), "version_updata");
	}

	@Override
	public BaseResponse makeResponse(String result) {
		// Builds a new analysis object per reply.
		return new MMUpdateAPKResponseAnalysis(result);
	}

}

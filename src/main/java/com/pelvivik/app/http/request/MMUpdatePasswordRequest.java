/*
 * Targets change_password and wraps the raw reply in MMUpdatePasswordResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMUpdatePasswordResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

public class MMUpdatePasswordRequest extends HttpRequestHandler {

	@Override
	public String getURL() {
		return String.format("%s%s",AppUrls.apiUrl(), "change_password");
	}

	@Override
	public BaseResponse makeResponse(String result) {
		// Builds a new analysis object per reply.
		return new MMUpdatePasswordResponseAnalysis(result);
	}

}

/*
 * Targets phonecode1 and parses the reply with MMPublicSuccessResponseAnalysis, the same class the
 * demand_apply request uses.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMPublicSuccessResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

public class MMPhoneCodeRequest extends HttpRequestHandler {

	@Override
	public String getURL() {
		return String.format("%s%s",AppUrls.apiUrl(), "phonecode1");
	}

	@Override
	public BaseResponse makeResponse(String result) {
		// Builds a new analysis object per reply.
		return new MMPublicSuccessResponseAnalysis(result);
	}

}

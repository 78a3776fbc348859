/*
 * Targets financing_yuetan_list and parses its reply with MMMyProjectYueTanResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMMyProjectYueTanResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

public class MMFinalcingRequest extends HttpRequestHandler {
	@Override
	public String getURL() {
		return String.format("%s%s", AppUrls.apiUrl(), "financing_yuetan_list");
	}

	@Override
	public BaseResponse makeResponse(String result) {
		// Builds a new analysis object from the raw reply text on every call.
		return new MMMyProjectYueTanResponseAnalysis(result);
	}
}

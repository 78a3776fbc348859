/*
 * Targets project_investors and parses the reply with MMInvestorsResponseAnalysis, which the
 * feedback_content request also uses.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMInvestorsResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

public class MMInvesterRequest extends HttpRequestHandler {
	@Override
	public String getURL() {
		return String.format("%s%s", AppUrls.apiUrl(), "project_investors");
	}

	@Override
	public BaseResponse makeResponse(String result) {
		// Builds a new analysis object from the raw reply on each call.
		return new MMInvestorsResponseAnalysis(result);
	}
}

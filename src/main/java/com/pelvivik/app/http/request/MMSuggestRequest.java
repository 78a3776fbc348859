/*
 * Targets feedback_content and parses its reply with MMInvestorsResponseAnalysis, the same class
 * the project_investors request uses.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMInvestorsResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

public class MMSuggestRequest extends HttpRequestHandler {

    @Override
    public String getURL() {
        return String.format("%s%s",AppUrls.apiUrl(),"feedback_content");
    }

    @Override
    public BaseResponse makeResponse(String result) {
        // Builds a new analysis object from the raw reply on each call.
        return new MMInvestorsResponseAnalysis(result);
    }
}

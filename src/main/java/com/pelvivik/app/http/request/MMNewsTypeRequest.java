/*
 * Targets the info_type endpoint and wraps the raw reply in MMNewsTypeResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMNewsTypeResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

public class MMNewsTypeRequest extends HttpRequestHandler {

    @Override
    public String getURL() {
        // Appends the endpoint name directly onto AppUrls.apiUrl().
        return String.format("%s%s", AppUrls.apiUrl(), "info_type");
    }

    @Override
    public BaseResponse makeResponse(String result) {
        return new MMNewsTypeResponseAnalysis(result);
    }
}

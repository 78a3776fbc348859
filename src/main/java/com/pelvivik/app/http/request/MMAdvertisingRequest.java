/*
 * Targets the advertising_pictures endpoint and hands each raw reply to
 * MMAdvertisingResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMAdvertisingResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 广告
 *
 */
public class MMAdvertisingRequest extends HttpRequestHandler{

    @Override
    public String getURL() {
        // Builds the URL the same way as the other requests: apiUrl() followed directly by the
        // endpoint name.
        return String.format("%s%s",AppUrls.apiUrl(),"advertising_pictures");
    }

    @Override
    public BaseResponse makeResponse(String result) {
        return new MMAdvertisingResponseAnalysis(result);
    }
}

/*
 * Targets the info_list endpoint and wraps each raw reply in MMNewsInfosResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMNewsInfosResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 资讯列表
 *
 */
public class MMNewsInfoRequest extends HttpRequestHandler {
    @Override
    public String getURL() {
        // Concatenates the base URL and the endpoint name with no separator.
        return String.format("%s%s", AppUrls.apiUrl(), "info_list");
    }

    @Override
    public BaseResponse makeResponse(String result) {
        return new MMNewsInfosResponseAnalysis(result);
    }




}

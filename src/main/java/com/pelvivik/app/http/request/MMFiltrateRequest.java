/*
 * Targets the proejct_choose_list endpoint, using the path string exactly as written, and wraps
 * the reply in MMFiltrateResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMFiltrateResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 筛选列表
 *
 */
public class MMFiltrateRequest extends HttpRequestHandler{

    @Override
    public String getURL() {
        // Appends the path to apiUrl() with no separator in between.
        return String.format("%s%s",AppUrls.apiUrl(),"proejct_choose_list");
    }

    @Override
    public BaseResponse makeResponse(String result) {
        return new MMFiltrateResponseAnalysis(result);
    }
}

/*
 * Targets the recommenduser endpoint and hands each raw reply to MMRecommendUserResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMRecommendUserResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 推荐用户
 *
 */
public class MMRecommendUserRequest extends HttpRequestHandler{
    @Override
    public String getURL() {
        // Concatenates apiUrl() and the endpoint name, with nothing inserted between them.
        return String.format("%s%s", AppUrls.apiUrl(), "recommenduser");
    }

    @Override
    public BaseResponse makeResponse(String result) {
        return new MMRecommendUserResponseAnalysis(result);
    }
}

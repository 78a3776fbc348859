/*
 * Targets the create_project endpoint and wraps the server's raw result string in an
 * MMAddProjectResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMAddProjectResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 项目发布请求
 *
 */
public class MMAddProjectRequest extends HttpRequestHandler{

    @Override
    public String getURL() {
        return String.format("%s%s",AppUrls.apiUrl(),"create_project");
    }

    /**
     * Takes the raw reply text and returns a new analysis object built from it on every call.
     */
    @Override
    public BaseResponse makeResponse(String result) {
        return new MMAddProjectResponseAnalysis(result);
    }
}

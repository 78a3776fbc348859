/*
 * Targets the syste_mmessage_list endpoint, using the path string as written, and wraps replies in
 * MMSysMessageResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMSysMessageResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 系统消息
 *
 */
public class MMSysMessageRequest extends HttpRequestHandler {
    @Override
    public String getURL() {
        // Appends the path directly onto apiUrl().
        return String.format("%s%s", AppUrls.apiUrl(), "syste_mmessage_list");
    }

    @Override
    public BaseResponse makeResponse(String result) {
        return new MMSysMessageResponseAnalysis(result);
    }
}

/*
 * Uses an endpoint path supplied at run time through getUrl and wraps replies in
 * MMRecordResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMRecordResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

public class MMRecordRequest extends HttpRequestHandler {

    /**
     * Holds the path from the latest getUrl call, which getURL reuses afterwards.
     */
    private String url;


	@Override
	public String getURL() {
		return String.format("%s%s",AppUrls.apiUrl(), url);
	}

    /**
     * Stores the path, then returns the full URL. Until this runs, getURL formats the null path as
     * the text null.
     */
    public String getUrl(String url) {
        this.url = url;
        return getURL();
    }

    @Override
    public BaseResponse makeResponse(String result) {
        return new MMRecordResponseAnalysis(result);
    }
}

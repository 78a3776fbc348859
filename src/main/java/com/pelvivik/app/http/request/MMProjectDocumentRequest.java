/*
 * Picks between the report_list and project_document endpoints by a type word and parses either
 * reply with MMProjectDocumentResponseAnalysis.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMProjectDocumentResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 项目资料请求
 */
public class MMProjectDocumentRequest extends HttpRequestHandler {

	private String STR_REPORT = "report";
	private String STR_PROJECT = "project";

	/**
	 * Gives the same result as getURL("project").
	 */
	@Override
	public String getURL() {
		return String.format("%s%s", AppUrls.apiUrl(), "project_document");
	}

	public String getURL(String type) {
		// Calls equals on the constant, so a null or unknown type returns "" instead of throwing.
		// Example: "report" gives apiUrl() plus report_list.
		return STR_REPORT.equals(type) ? String.format("%s%s", AppUrls.apiUrl(), "report_list") :
				STR_PROJECT.equals(type) ? String.format("%s%s",AppUrls.apiUrl(), "project_document") : "";
	}

	@Override
	public BaseResponse makeResponse(String result) {
		return new MMProjectDocumentResponseAnalysis(result);
	}

}

/*
 * Targets project_auth_choose and carries four id strings that are handed to
 * MMAuthFieldResponseAnalysis along with the raw reply.
 */
package com.pelvivik.app.http.request;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMAuthFieldResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;

/**
 * 认证领域
 */
public class MMAuthFieldRequest extends HttpRequestHandler {
	/**
	 * Stays null until its setter runs and is passed on unchanged.
	 */
	private String sectionIds;
	private String ratesIds;
	private String helpIds;
	private String idelIds;

	public String getHelpIds() {
		return helpIds;
	}

	public String getIdelIds() {
		return idelIds;
	}

	public String getRatesIds() {
		return ratesIds;
	}

	public String getSectionIds() {
		return sectionIds;
	}

	@Override
	public String getURL() {
		return String.format("%s%s", AppUrls.apiUrl(), "project_auth_choose");
	}

	@Override
	public BaseResponse makeResponse(String result) {
		// Reads the four ids only when a reply arrives, so the setters must run before this.
		// Argument order is section, rates, help, idel.
		return new MMAuthFieldResponseAnalysis(result,getSectionIds(),getRatesIds(),getHelpIds(),getIdelIds());
	}

	public void setHelpIds(String helpIds) {
		this.helpIds = helpIds;
	}

	public void setIdelIds(String idelIds) {
		this.idelIds = idelIds;
	}

	public void setRatesIds(String ratesIds) {
		this.ratesIds = ratesIds;
	}

	public void setSectionIds(String sectionIds) {
		this.sectionIds = sectionIds;
	}
}

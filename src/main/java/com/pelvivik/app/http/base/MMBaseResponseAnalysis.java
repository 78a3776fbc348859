/*
 * Parses a JSON response body entirely in the constructor. It strips any number of leading
 * byte-order marks and reads the optional "message" block into a code and a text. It reads the
 * optional "page" block into a current page and a total. Only when the code equals 10000 does it
 * pass the root object to the subclass's doJSonParse. A JSONException, or any exception from
 * doJSonParse, replaces the message text with a fixed parse-error string and prints the raw body.
 */
package com.pelvivik.app.http.base;

import com.pelvivik.app.http.framework.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MMBaseResponseAnalysis extends BaseResponse {
	public MMBaseResponseAnalysis(String rspResult) {
		String result = rspResult;
		try {
			/*
			 * 去除BOM字符
			 */
			while (result.startsWith("\uFEFF")) {
				result = result.substring(1);
			}

			JSONObject rootNode = new JSONObject(result);
			/*
			 * 解析是否成功
			 */
			JSONObject jRet = (JSONObject) rootNode.opt("message");
			// Without a "message" object the code stays 0, so isSuccess is false and doJSonParse
			// is skipped.
			if (jRet != null) {
				this.setMessageCode(jRet.optInt("message_code"));
				this.setMessageContent(jRet.optString("message_content"));
			}
			/*
			 * 分页标识
			 */
			JSONObject jRet2 = rootNode.optJSONObject("page");
			if (jRet2 != null) {
				pageIndex = jRet2.optInt("current_page");
				total = jRet2.optInt("total");
			}

			try {
				if (isSuccess()) {
					// Runs before the subclass constructor body and its field initializers have
					// run.
					doJSonParse(rootNode);
				}
			} catch (Exception e) {
				messageContent = "数据无法解析";
				System.out.println("Json解析异常：" + result);
			}
		} catch (JSONException e) {
			messageContent = "数据无法解析";
			System.out.println("Json解析异常：" + result);
		}
	}

	public abstract void doJSonParse(JSONObject rootNode)
			throws JSONException;

	/**
	 * @return the messageCode
	 */
	public int getMessageCode() {
		return messageCode;
	}

	/**
	 * @return the messageContent
	 */
	public String getMessageContent() {
		return messageContent;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getTotal() {
		return total;
	}

	public boolean isSuccess() {
		return messageCode == 10000;
	}

	/**
	 * @param messageCode
	 *            the messageCode to set
	 */
	public void setMessageCode(int messageCode) {
		this.messageCode = messageCode;
	}

	/**
	 * @param messageContent
	 *            the messageContent to set
	 */
	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	/**
	 * 当前页
	 */
	private int pageIndex = 0;
	/**
	 * 总记录数
	 */
	private int total = 0;
	private int messageCode;
	private String messageContent;

}

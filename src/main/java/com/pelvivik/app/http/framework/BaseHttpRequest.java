/*
 * Runs one Apache HttpClient request on a worker thread and reports to an optional
 * HttpRequestHandler: a start message, then the response or a failure, and in every case a finish
 * message. Failed attempts are repeated at once when retry is enabled. The final failure surfaces
 * as a ConnectException whose cause is the last exception.
 */
package com.pelvivik.app.http.framework;

import java.io.IOException;
import java.net.ConnectException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * DefaultHttpClient执行Http请求的基类
 */
public class BaseHttpRequest implements Runnable {
	private final AbstractHttpClient client;
	private final HttpContext context;
	private final HttpUriRequest request;
	private final HttpRequestHandler requestHandler;
	// 是否需要重复请求
	private boolean isNeedRetry;

	private int needRetryCount;

	/**
	 * constructor for HttpRequest
	 * 
	 * @param client
	 *            AbstractHttpClient
	 * @param context
	 *            HttpContext
	 * @param request
	 *            HttpUriRequest
	 * @param requestHandler
	 *            HttpRequestHandler
	 */
	public BaseHttpRequest(AbstractHttpClient client, HttpContext context,
			HttpUriRequest request, HttpRequestHandler requestHandler) {
		this.client = client;
		this.context = context;
		this.request = request;
		this.requestHandler = requestHandler;
	}

	/**
	 * 执行请求
	 * 
	 * @throws IOException
	 */
	private void executeRequest() throws IOException {
		int tryCount = 0;
		while (true) {
			try {
				HttpResponse response = client.execute(request, context);
				if (requestHandler != null) {
					requestHandler.sendResponseMessage(response);
				}
				break;
			} catch (Exception e) {
				// Any exception, including one from sendResponseMessage, counts as a failed
				// attempt. With retry on and needRetryCount 2, attempts 1 and 2 raise tryCount to
				// 1 and 2, and attempt 3 fails the check 2 > 2, giving three attempts in all. With
				// the defaults (false, 0) only one attempt is made.
				if (isNeedRetry && needRetryCount > tryCount) {
					tryCount++;
				} else {
					ConnectException ce = new ConnectException();
					ce.initCause(e);
					throw ce;
				}
			}
		}
	}

	public int getNeedRetryCount() {
		return needRetryCount;
	}

	public boolean isNeedRetry() {
		return isNeedRetry;
	}

	@Override
	public void run() {
		try {
			if (requestHandler != null) {
				requestHandler.sendRequestStartMessage();
			}
			executeRequest();
		} catch (Exception e) {
			if (requestHandler != null) {
				requestHandler.sendRequestFailureMessage(e);
			}
		} finally {
			if (requestHandler != null) {
				requestHandler.sendRequestFinishMessage();
			}
		}
	}

	public void setNeedRetry(boolean isNeedRetry) {
		this.isNeedRetry = isNeedRetry;
	}

	public void setNeedRetryCount(int needRetryCount) {
		this.needRetryCount = needRetryCount;
	}
}

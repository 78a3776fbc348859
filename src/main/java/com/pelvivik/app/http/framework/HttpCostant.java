package com.pelvivik.app.http.framework;

/**
 * HttpClient uses its own literals, so editing these values changes nothing there.
 */
public class HttpCostant {
	public static final int CONNECT_TIMEOUT = 30000;
	public static final String ENCODING = "UTF-8";
	public static final int MAX_CONNECTIONS = 5;
}

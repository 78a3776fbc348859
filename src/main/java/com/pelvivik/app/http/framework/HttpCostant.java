/*
 * Shared HTTP settings: 30000 ms timeout, UTF-8 encoding, five total connections.
 */
package com.pelvivik.app.http.framework;

public class HttpCostant {
	public static final int CONNECT_TIMEOUT = 30000;
	public static final String ENCODING = "UTF-8";
	public static final int MAX_CONNECTIONS = 5;
}

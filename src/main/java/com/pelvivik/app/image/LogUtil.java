/*
 * Sends debug messages to the Android log, always under the fixed tag "LogUtil".
 */
package com.pelvivik.app.image;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "LogUtil";

	// 输出调试日志，msg为空时输出"null"
	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}

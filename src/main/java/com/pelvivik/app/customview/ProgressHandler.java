/*
 * Routes progress messages to MMProgressView on the handler's thread. Message 1001 sets the right
 * ratio, 1002 sets the left ratio, and 1003 sets the bar width against totalValue. obj must hold
 * an Integer.
 */
package com.pelvivik.app.customview;

import android.os.Handler;
import android.os.Message;

/**
 * 处理进度变化handler
 * 
 *
 */
class ProgressHandler extends Handler {
	final MMProgressView progressView;

	ProgressHandler(MMProgressView progressView) {
		this.progressView = progressView;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int value = (Integer) msg.obj;
		switch (msg.what) {
		case 1001:
			progressView.setRatioRight(value);
			break;
		case 1002:
			progressView.setRatioLeft(value);
			break;
		case 1003:
			progressView
					.setBarWidth(value, progressView.totalValue, true);
			break;
		}
	}
}

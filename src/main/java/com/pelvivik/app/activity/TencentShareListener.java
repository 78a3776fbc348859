/*
 * Receives QQ share results: cancellation is ignored, while completion and errors are only printed
 * to standard output, with the error's code, message and detail.
 */
package com.pelvivik.app.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class TencentShareListener implements IUiListener {
	final ShareHelper shareHelper;

	TencentShareListener(ShareHelper shareHelper) {
		this.shareHelper = shareHelper;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onComplete(Object response) {
		System.out.println(response);
	}

	@Override
	public void onError(UiError e) {
		System.out.println("onError:code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
	}
}

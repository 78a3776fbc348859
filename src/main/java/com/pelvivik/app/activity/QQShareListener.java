/*
 * Receives QQ share results for ProjectShareHelper. A completion prints the returned object, an
 * error prints its code, message and detail, and a cancel does nothing.
 */
package com.pelvivik.app.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQShareListener implements IUiListener {
	
	final ProjectShareHelper helper;

	QQShareListener(ProjectShareHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onComplete(Object obj) {

		System.out.println(obj);

	}

	@Override
	public void onError(UiError e) {

		System.out.println("onError:" + "code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);

	}

}

package com.pelvivik.app.activity;

import com.tencent.tauth.b;

/**
 * Result callbacks for the QQ share. Outcomes go only to standard output, and nothing is shown to
 * the user.
 */
class QQShareListener implements b {
	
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
	public void onError(com.tencent.tauth.d e) {

		System.out.println("onError:" + "code:" + e.a + ", msg:" + e.b + ", detail:" + e.c);

	}

}

// Stand-in for the QQ SDK's com.tencent.tauth.Tencent: a share is accepted, its Bundle kept in
// lastShareParams, and answered as done (IUiListener.onComplete on the main looper).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Collections;

public class Tencent {
	/** Stand-in only: the Bundle of the last shareToQQ call. */
	public static volatile Bundle lastShareParams;

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	/**
	 * The activity is ignored: QQ is never opened and no user confirms, unlike in the real call.
	 */
	public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
		lastShareParams = params;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(new JSONObject(Collections.singletonMap("ret", 0)));
			}
		});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// results were already answered in shareToQQ
	}
}

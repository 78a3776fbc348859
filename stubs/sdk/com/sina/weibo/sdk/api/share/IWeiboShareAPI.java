// Stand-in for the Sina Weibo share SDK's com.sina.weibo.sdk.api.share.IWeiboShareAPI: the Weibo
// app counts as installed and recent enough, a request is accepted and kept in lastRequest, and
// answered as done the way the Weibo app does: by starting the calling activity again (single top)
// with the result extras, which reach handleWeiboResponse from onNewIntent.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IWeiboShareAPI {
	private static final String ERRCODE = "_weibo_resp_errcode";
	private static final String ERRMSG = "_weibo_resp_errstr";
	private static final String TRANSACTION = "_weibo_transaction";

	/** Stand-in only: the last request sent to Weibo. */
	public static volatile BaseRequest lastRequest;

	private final Context context;

	IWeiboShareAPI(Context context) {
		this.context = context;
	}

	public boolean isWeiboAppInstalled() {
		return true;
	}

	public boolean isWeiboAppSupportAPI() {
		return true;
	}

	public int getWeiboAppSupportAPI() {
		return 10351;
	}

	public boolean registerApp() {
		return true;
	}

	/**
	 * This always answers true and never shows a dialog, whatever showDownloadDialog says. The
	 * real call prompts or throws WeiboShareException when the Weibo app is missing.
	 */
	public boolean checkEnvironment(boolean showDownloadDialog) {
		return true;
	}

	public void registerWeiboDownloadListener(IWeiboDownloadListener listener) {
	}

	public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
		if (intent == null || !intent.hasExtra(ERRCODE)) {
			return false;
		}
		BaseResponse response = new BaseResponse();
		response.errCode = intent.getIntExtra(ERRCODE, 0);
		response.errMsg = intent.getStringExtra(ERRMSG);
		handler.onResponse(response);
		return true;
	}

	public boolean sendRequest(final BaseRequest request) {
		lastRequest = request;
		if (context instanceof Activity) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					context.startActivity(new Intent(context, context.getClass())
							.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
							.putExtra(ERRCODE, 0).putExtra(TRANSACTION, request.transaction));
				}
			});
		}
		return true;
	}
}

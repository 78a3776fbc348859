/*
 * Abstract support Fragment base that mirrors BaseActivity's dialog and HTTP-listener contracts.
 * It sends all UI through the activity returned by MMApplication.getLiveActivity() instead of its
 * host. Dialogs are built on that activity but report back to this fragment. Accepted HTTP
 * responses go to handleResponse. Rejected ones appear as warning dialogs on the live activity.
 * Unlike BaseActivity, requests skip the network check and show no progress, the async callbacks
 * only print to standard output, and the start and finish listener methods do nothing.
 */
package com.pelvivik.app.activity.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.pelvivik.app.R;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.callback.DialogCallback;
import com.pelvivik.app.callback.DialogHelper;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.base.MMRequestAsyncTask;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpClient;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.framework.HttpRequestListener;

import java.util.Map;

public abstract class BaseFragment extends Fragment implements DialogCallback, MMRequestAsyncTask.MMResponseHandler, HttpRequestListener {
    /**
     * Same title and button rules as BaseActivity. The helper is built on the live activity, but
     * this fragment is passed as the callback.
     */
    private void showAlertDialog(DialogHelper helper, String title, String message, int affirmTitle, int cancleTitle, int requestCode) {
        if (title == null) {
            helper.setTitle(getResources().getString(R.string.string_title_default));
        } else if (!title.equals("")) {
            helper.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            helper.setMessage(message);
        }
        if (cancleTitle > 0) {
            helper.setCancelTitle(cancleTitle);
        }
        if (affirmTitle > 0) {
            helper.setAffirmTitle(affirmTitle);
        }
        helper.show(this, requestCode);
    }

    /**
     * Empty hook for subclasses.
     */
    public void onProgressChanged(int number) {
    }

    @Override
    public void onNegative(DialogHelper helper, int requestCode) {
        // Dismisses dialogs on the live activity, the one the helpers were built on.
        helper.dismissDialogsOf(MMApplication.getInstance().getLiveActivity());
    }

    /**
     * Hook for accepted responses. The default does nothing.
     */
    protected void handleResponse(HttpRequestHandler handler, MMBaseResponseAnalysis result) {
    }

    /**
     * Cancel button only.
     */
    public void showErrorDialog(String title, String message, int requestCode) {
        showAlertDialog(new DialogHelper(MMApplication.getInstance().getLiveActivity()), title, message, 0, R.string.cancle, requestCode);
    }

    /**
     * An affirm or cancel id of 0 leaves that button at DialogHelper's default.
     */
    public void showCustomDialog(String title, String message, int affirm, int cancel, int requestCode) {
        showAlertDialog(new DialogHelper(MMApplication.getInstance().getLiveActivity()), title, message, affirm, cancel, requestCode);
    }

    public void request(String url, Map<String, String> param) {
        // No network check and no progress dialog, unlike BaseActivity.request.
        new MMRequestAsyncTask(this).executeAsyncTask(url, param);
    }

    @Override
    public void asyncTaskFailure(String errMessage) {
        // Only prints the error. No dialog is shown and no hook runs.
        System.out.println(errMessage);
    }

    @Override
    public void asyncTaskSuccess(String result) {
        // Prints the literal text "result", not the response body.
        System.out.println("result");
    }

    @Override
    public void onPositive(DialogHelper helper, int requestCode) {
        helper.dismissDialogsOf(MMApplication.getInstance().getLiveActivity());
    }

    public HttpClient getHttpClient() {
        if (!AppUtils.isNetworkAvailable()) {
            MMApplication.getInstance().getLiveActivity().showNetworkError();
        }
        // Uses the application instance as the client's context.
        return HttpClient.getInstance(MMApplication.getInstance());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Progress and toast go to the live activity, since the fragment has no UI of its own for
     * them.
     */
    @Override
    public void onFailureHttpRequest(HttpRequestHandler httpRequestHandler, Throwable t) {
        MMApplication.getInstance().getLiveActivity().hideProgress();
        MMApplication.getInstance().getLiveActivity().showToast("网络请求失败");
    }

    @Override
    public void onFinishHttpRequest(HttpRequestHandler httpRequestHandler) {
    }

    @Override
    public void onStartHttpRequest(HttpRequestHandler httpRequestHandler) {
    }

    @Override
    public void onSuccessHttpRequest(HttpRequestHandler httpRequestHandler, BaseResponse response) {
        MMBaseResponseAnalysis result = (MMBaseResponseAnalysis) response;
        // Same acceptance rule as BaseActivity: isSuccess is true or the message code is 0.
        if (result.isSuccess() || result.getMessageCode() == 0) {
            handleResponse(httpRequestHandler, result);
        } else {
            MMApplication.getInstance().getLiveActivity().showWarningDialog(null, result.getMessageContent(), 0);
        }
    }
}

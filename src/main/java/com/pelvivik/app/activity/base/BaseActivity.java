/*
 * Abstract FragmentActivity base that gives subclasses shared UI helpers: alert and list dialogs,
 * toasts, a progress dialog, keyboard control and slide transitions. It handles results on two
 * request paths. MMRequestAsyncTask callbacks become onSuccess or onFailed. HttpRequestListener
 * callbacks show and hide progress and pass accepted responses to handleResponse. Each instance
 * registers itself with MMApplication in onCreate and removes itself in onDestroy, and forwards
 * onResume and onPause to JPush. Subclasses must implement initViews, which setContentView calls
 * right after the layout is inflated.
 */
package com.pelvivik.app.activity.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.SelectableStringAdapter;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.callback.DialogCallback;
import com.pelvivik.app.callback.DialogHelper;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.customview.CustomToast;
import com.pelvivik.app.customview.LoadingDialog;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.base.MMRequestAsyncTask;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpClient;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.framework.HttpRequestListener;
import com.pelvivik.app.model.KeyValue;

import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends FragmentActivity implements DialogCallback, MMRequestAsyncTask.MMResponseHandler, HttpRequestListener {
    /**
     * Shared toast view. showToast creates it with short duration only when it is null, and
     * showLoading replaces it with a long-duration one that later showToast calls then reuse.
     */
    private CustomToast loadingView;
    /**
     * Created lazily by showProgress. It is set back to null after a dismiss or any exception, so
     * the next showProgress builds a fresh dialog.
     */
    private LoadingDialog progressDialog;

    /**
     * A null title uses the default title string, an empty title sets no title, and any other
     * title is used as given. Button ids are applied only when greater than 0, so passing 0 leaves
     * that button as DialogHelper's default. The helper gets this activity, a DialogCallback,
     * together with requestCode.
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
     * Rows come from a SelectableStringAdapter that marks checkedItem. The dialog is already
     * showing when it is returned, so the caller can dismiss it later.
     */
    public AlertDialog showListDialog(String title, List<String> data, int checkedItem, DialogInterface.OnClickListener onClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyDialog)).setTitle(title).setAdapter(new SelectableStringAdapter(this, data, checkedItem), onClickListener).create();
        dialog.show();
        return dialog;
    }

    public abstract void initViews();

    /**
     * Hides the keyboard without checking InputMethodManager.isActive, unlike
     * hideKeyboardIfActive.
     */
    public void hideKeyboard(EditText editText) {
        ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Both buttons only dismiss. Subclasses override onPositive or onNegative to act on
     * requestCode.
     */
    @Override
    public void onNegative(DialogHelper helper, int requestCode) {
        helper.dismissDialogsOf(this);
    }

    /**
     * Hook that onSuccessHttpRequest calls only for accepted responses. The default does nothing.
     */
    protected void handleResponse(HttpRequestHandler handler, MMBaseResponseAnalysis result) {
    }

    /**
     * Called from asyncTaskSuccess after the progress dialog is hidden.
     */
    public void onSuccess(String result) {
    }

    /**
     * Always shows the progress dialog and sends no KeyValue list.
     */
    public void request(String url, Map<String, String> param) {
        requestAsync(url, param, null, true);
    }

    /**
     * When the network is unavailable, no task is started and only the network-error toast is
     * shown. Otherwise the task starts first, and progress is shown only when showProgress is
     * true.
     */
    public void requestAsync(String url, Map<String, String> param, List<KeyValue> list, boolean showProgress) {
        if (AppUtils.isNetworkAvailable()) {
            new MMRequestAsyncTask(this).executeAsyncTask(url, param, list);
            if (showProgress) {
                showProgress("请稍后…");
                return;
            }
            return;
        }
        showNetworkError();
    }

    public void requestWithProgress(String url, Map<String, String> param, boolean showProgress) {
        requestAsync(url, param, null, showProgress);
    }

    /**
     * Called from asyncTaskFailure after the progress dialog is hidden.
     */
    public void onFailed() {
    }

    /**
     * A warning dialog with requestCode 1 appears only for a non-empty message. Progress is hidden
     * and onFailed runs in every case.
     */
    @Override
    public void asyncTaskFailure(String errMessage) {
        if (!TextUtils.isEmpty(errMessage)) {
            showWarningDialog(null, errMessage, 1);
        }
        hideProgress();
        onFailed();
    }

    @Override
    public void asyncTaskSuccess(String result) {
        hideProgress();
        onSuccess(result);
    }

    // Hides the soft keyboard if the input method is active.
    public void hideKeyboardIfActive(EditText editText) {
        InputMethodManager im = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im.isActive()) {
            im.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void onPositive(DialogHelper helper, int requestCode) {
        helper.dismissDialogsOf(this);
    }

    /**
     * OK button only, because passing 0 as the cancel id leaves the cancel title unset.
     */
    public void showInfoDialog(String title, String message, int requestCode) {
        showAlertDialog(new DialogHelper(this), title, message, R.string.ok_affirm, 0, requestCode);
    }

    /**
     * Replaces any existing toast view, which changes the duration that later showToast calls use.
     */
    public void showLoading(String message) {
        this.loadingView = new CustomToast(getApplicationContext());
        this.loadingView.setDuration(Toast.LENGTH_LONG);
        this.loadingView.showMessage(message);
    }

    /**
     * Cancel button only, because passing 0 as the affirm id leaves the affirm title unset.
     */
    public void showWarningDialog(String title, String message, int requestCode) {
        showAlertDialog(new DialogHelper(this), title, message, 0, R.string.cancle, requestCode);
    }

    public void showAlert(String message) {
        showWarningDialog(null, message, 0);
    }

    /**
     * Reuses the existing toast view, so after showLoading the duration stays long.
     */
    public void showToast(String text) {
        if (this.loadingView == null) {
            this.loadingView = new CustomToast(getApplicationContext());
            this.loadingView.setDuration(Toast.LENGTH_SHORT);
        }
        this.loadingView.showMessage(text);
    }

    public void showConfirmDialog(String title, String message, int requestCode) {
        showAlertDialog(new DialogHelper(this), title, message, R.string.ok_affirm, R.string.cancle, requestCode);
    }

    /**
     * The dialog is built on MMApplication's live activity, not necessarily this one. It can be
     * cancelled with Back but not by touching outside it, and any dismissal runs DismissListener.
     * If it is already showing, the call does nothing, so the first message stays.
     */
    public void showProgress(String message) {
        if (this.progressDialog == null) {
            this.progressDialog = LoadingDialog.create(MMApplication.getInstance().getLiveActivity());
            this.progressDialog.setCancelable(true);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setOnDismissListener(new DismissListener(this));
        }
        try {
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.setMessage(message);
                this.progressDialog.show();
            }
        } catch (Exception e) {
            // Drops the dialog so that the next call rebuilds it.
            this.progressDialog = null;
        }
    }

    public void toggleKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public void overrideEnterAnimation() {
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void overrideExitAnimation() {
        overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
    }

    public void showNetworkError() {
        showToast(getResources().getString(R.string.string_network_error));
    }

    /**
     * Shows the progress dialog with a null message.
     */
    public void showDefaultProgress() {
        showProgress(null);
    }

    /**
     * Dismissing the dialog triggers its DismissListener, which cancels pending HttpClient
     * requests. The field is then cleared so the dialog is recreated next time.
     */
    public void hideProgress() {
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
        } catch (Exception e) {
            this.progressDialog = null;
        }
    }

    /**
     * Shows a toast when offline but still returns the client.
     */
    public HttpClient getHttpClient() {
        if (!AppUtils.isNetworkAvailable()) {
            showNetworkError();
        }
        return HttpClient.getInstance(getApplicationContext());
    }

    /**
     * Registration here is paired with removal in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MMApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MMApplication.getInstance().removeActivity(this);
    }

    /**
     * Hides progress and shows a fixed failure toast, whatever the Throwable is.
     */
    @Override
    public void onFailureHttpRequest(HttpRequestHandler httpRequestHandler, Throwable t) {
        hideProgress();
        showToast("网络请求失败");
    }

    @Override
    public void onFinishHttpRequest(HttpRequestHandler httpRequestHandler) {
        hideProgress();
    }

    /**
     * Only the first Back event (repeat count 0) finishes with the exit animation and returns
     * false. Repeats from a held key go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overrideExitAnimation();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Paired with JPushInterface.onResume in onResume.
     */
    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        super.onResume();
    }

    /**
     * Shows default progress unless the handler asks to hide it.
     */
    @Override
    public void onStartHttpRequest(HttpRequestHandler httpRequestHandler) {
        if (!httpRequestHandler.isHideProgressBar()) {
            showDefaultProgress();
        }
    }

    /**
     * A response is accepted if isSuccess is true or the message code is 0. Otherwise progress is
     * hidden and the server message is shown in a warning dialog with requestCode 0. The accepted
     * branch leaves progress to onFinishHttpRequest.
     */
    @Override
    public void onSuccessHttpRequest(HttpRequestHandler httpRequestHandler, BaseResponse response) {
        MMBaseResponseAnalysis result = (MMBaseResponseAnalysis) response;
        if (result.isSuccess() || result.getMessageCode() == 0) {
            handleResponse(httpRequestHandler, result);
            return;
        }
        hideProgress();
        showWarningDialog(null, result.getMessageContent(), 0);
    }

    /**
     * initViews runs right after inflation, so subclasses can look up views there.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
    }
}

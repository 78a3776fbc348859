/*
 * Login screen: it fills a dropdown with recently used accounts from preferences, sends the typed
 * phone and password to the server, and on success stores the user, records the account at the
 * head of the recent list and opens the main tab screen. initViews wires the views and relies on
 * onCreate having set the layout first. login builds the request, and the reply comes back through
 * handleResponse. Both share recentAccounts, which is read once at start, then edited in place and
 * written back as JSON. Three literal account strings change the server base URL instead of
 * logging in.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.config.PrefKeys;
import com.pelvivik.app.http.analysis.MMUserInfoResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMLogingParam;
import com.pelvivik.app.http.request.MMLogingRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.image.GsonUtils;
import com.pelvivik.app.image.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述 登录界面
 */
public class MMLogingActivity extends SwipeBackBaseActivity implements
        View.OnClickListener {

    /**
     * Backing list of the dropdown adapter, so entries added here are seen through the same
     * adapter; after a save it holds at most two accounts.
     */
    private List<String> recentAccounts;

    AutoCompleteTextView accountInput;
    /**
     * Trimmed account captured in login and read again in handleResponse to record it, so it
     * always reflects the last attempted login.
     */
    private String account;

    @Override
    public void initViews() {
        // Push stays stopped while on this screen; the main tab screen resumes it after login.
        JPushInterface.stopPush(getApplicationContext());

        Intent intent = getIntent();
        String accountName = intent.getStringExtra("name");
        String msg = intent.getStringExtra("msg");

        this.accountInput = ((AutoCompleteTextView) findViewById(R.id.input_account));
        this.findViewById(R.id.btn_login).setOnClickListener(this);
        this.findViewById(R.id.btn_register).setOnClickListener(this);
        this.findViewById(R.id.btn_forget_psw).setOnClickListener(this);
        // Focus is placed on the logo so it starts there rather than in an input field.
        ImageView loginLogo = (ImageView) findViewById(R.id.login_logo);
        loginLogo.setFocusable(true);
        loginLogo.setFocusableInTouchMode(true);
        loginLogo.requestFocusFromTouch();

        String jsonValue = SharedPrefsUtil
                .getString2(PrefKeys.loginPhonesKey);
        recentAccounts = GsonUtils.parseStringList(jsonValue);
        // Falls back to an empty list when the parser returns null, so the adapter and the later
        // add have a list to work on.
        if (recentAccounts == null) {
            recentAccounts = new ArrayList<String>();
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, recentAccounts);
        accountInput.setAdapter(adapter);
        accountInput.setText(accountName);

        // A non-empty msg extra shows a warning, and along with it the saved user info is blanked
        // and all push notifications are cleared.
        if (!TextUtils.isEmpty(msg)) {
            showWarningDialog(getString(R.string.warning_title), msg, 0);
            SharedPrefsUtil.putString(PrefKeys.userInfoKey, "");
            JPushInterface.clearAllNotifications(MMApplication.getInstance().getApplicationContext());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        setSwipeBackEnable(false);
    }

    /**
     * 登录操作
     */
    private void login() {
        String password = ((EditText) findViewById(R.id.input_password))
                .getText().toString().trim();
        this.account = this.accountInput.getText().toString().trim();

        // 特殊账号用于切换服务器环境
        String changeEnvStr = "";
        String changeEnvName = "";
        // The account field doubles as a switch: each literal, compared ignoring case, selects one
        // base URL and its display name; anything else leaves both strings empty and falls through
        // to a normal login.
        if ("*MM.KF*".equalsIgnoreCase(this.account)) {
            changeEnvName = "开发环境";
            changeEnvStr = AppUrls.testBaseUrl;
        } else if ("*MM.CS*".equalsIgnoreCase(this.account)) {
            changeEnvName = "测试环境";
            changeEnvStr = AppUrls.ztbBaseUrl;
        } else if ("*MM.ZS*".equalsIgnoreCase(this.account)) {
            changeEnvName = "正式环境";
            changeEnvStr = AppUrls.defaultBaseUrl;
        }

        if (!TextUtils.isEmpty(changeEnvStr)) {
            accountInput.setText(null);
            SharedPrefsUtil.putString(PrefKeys.serverUrlKey, changeEnvStr);
            showToast("已经切换到：" + changeEnvName);

            // The cached base URL is reset alongside the stored one; the field is emptied and no
            // login is sent.
            AppUrls.cachedBaseUrl = null;
            return;
        }

        // 检查输入
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(this.account)) {
            showToast(getResources().getString(R.string.no_enter_account));
            return;
        } else if (password.length() < 6) {
            showToast(getResources().getString(R.string.no_enter_password));
            return;
        }

        // 登录
        MMLogingParam param = new MMLogingParam();
        // The password goes through AppUtils.scrambleText before it enters the request, the phone
        // is sent as typed, and this activity is the listener that receives the reply.
        param.setPassword(AppUtils.scrambleText(password));
        param.setPhone(this.account);
        param.setPwd_type("1");
        MMLogingRequest request = new MMLogingRequest();
        request.setRequestListener(this);
        getHttpClient().post(request.getURL(), param, request);
    }

    @Override
    protected void handleResponse(HttpRequestHandler request,
                                  MMBaseResponseAnalysis analysis) {
        // 处理登录
        if (analysis instanceof MMUserInfoResponseAnalysis) {
            // A failed reply only shows the server message; the user stays on this screen.
            if (!analysis.isSuccess()) {
                showToast(analysis.getMessageContent());
                return;
            }

            MMUserInfoResponseAnalysis userInfoAnalysis = (MMUserInfoResponseAnalysis) analysis;

            // 保存用户信息
            MMApplication.getInstance().saveCurrentUser(
                    userInfoAnalysis.getUserInfo());
            MMApplication.getInstance().registerPushAlias();

            // 把 登录来的存 到json
            // 1、 判断 这个手机号曾经登录过否
            boolean addFlag = true;
            // Linear scan for an exact, case-sensitive match; a known account keeps its place, so
            // the order is not refreshed and nothing is written.
            for (int i = 0; i < recentAccounts.size(); i++) {
                if (account.equals(recentAccounts.get(i))) { // 如果本地缓存有这用户名 则不添加
                    addFlag = false;
                    break;
                }
            }
            // 2 存
            if (addFlag) {
                // Newest first, then trimmed: with stored accounts [A, B], logging in as C gives
                // [C, A, B], size 3 removes B, leaving [C, A].
                recentAccounts.add(0, account);   //把这次登录的放到第一位
                if (recentAccounts.size() >= 3) {
                    recentAccounts.remove(recentAccounts.size() - 1);
                }

                String accounts = GsonUtils.toJsonList(recentAccounts);
                SharedPrefsUtil.putString(PrefKeys.loginPhonesKey, accounts);
            }


            // 进入主页
            startActivity(new Intent(this, MMMainTabActivity.class));
            // finish removes the login screen so back on the main screen does not return here.
            finish();
        }
        super.handleResponse(request, analysis);
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped when they come too fast or when there is no network, so register and
        // forgot-password also need a connection.
        if (AppUtils.isClickTooFast()) {
            return;
        }
        if (!AppUtils.isNetworkAvailable()) {
            showToast("当前网络不可用");
            return;
        }

        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_login:
                this.login();
                break;
            case R.id.btn_register:
                intent = new Intent(this, MMRegisterActivity.class);
                // Both buttons open the same register screen; only the type extra,
                // AppUrls.codeZero or codeTwo, tells it which flow to run.
                intent.putExtra("type", AppUrls.codeZero);
                startActivity(intent);
                overrideEnterAnimation();
                break;
            case R.id.btn_forget_psw:
                intent = new Intent(this, MMRegisterActivity.class);
                intent.putExtra("type", AppUrls.codeTwo);
                startActivity(intent);
                overrideEnterAnimation();
                break;
        }
    }

    // 点击返回键时
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean value = false;
        // Back exits the whole process instead of closing just this screen, and false is returned
        // for that key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MMApplication.getInstance().exitProcess();
        } else {
            value = super.onKeyDown(keyCode, event);
        }
        return value;
    }

}

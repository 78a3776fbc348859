/*
 * Shows a web page from the "url" extra inside a WebContainerView and can offer sharing. initViews
 * sets the title, turns on sharing only when both a title and a shareTitle are given, and loads
 * the page only when the network is up and the URL looks like a web address. sharePanelShown
 * tracks the slide-in share panel, and the animation callbacks hide or reveal its toggle as the
 * panel moves. Both the back button and the back key step back through web history before leaving.
 * Weibo share results arrive through onNewIntent and are reported in onResponse.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.customview.WebContainerView;
import com.pelvivik.app.image.AppUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.exception.WeiboShareException;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class MMWebviewActivity extends SwipeBackBaseActivity implements OnClickListener, AnimationListener, IWeiboHandler.Response {
	private WebContainerView webContainer;
	private TextView shareToggle;
	private LinearLayout sharePanel;
	/**
	 * sharePanelShown is true while the share panel is shown. toggleSharePanel flips it, and the
	 * animation callbacks and back handling read it.
	 */
	private boolean sharePanelShown;

	public String pageUrl;
	public String shareTitle;
	public String shareImgUrl;

	public ShareHelper shareHelper;
	public IWXAPI wxApi; 
	public IWeiboShareAPI weiboApi = null;
	public com.tencent.tauth.Tencent tencentAuth;

	/**
	 * 初始化分享相关设置
	 */
	private void initShare() {
		shareHelper = new ShareHelper(this);

		// 分享按钮
		findViewById(R.id.btn_share).setOnClickListener(this);
		findViewById(R.id.btn_share).setVisibility(View.VISIBLE);
		// 分享面板收起控制
		shareToggle = (TextView) findViewById(R.id.txt_share_panel_toggle);
		sharePanel = (LinearLayout) findViewById(R.id.pnl_share_panel);
		shareToggle.setOnClickListener(this);
	}

	/**
	 * 分享面板切换，显示或隐藏
	 */
	private void toggleSharePanel() {
		// sharePanel is null when initShare never ran, for example when no title or shareTitle
		// extra was given.
		if (sharePanel == null) {
			showToast("启动异常");
			return;
		}

		Animation anim;
		// Hiding plays the slide-down animation, makes the panel invisible and disables the
		// toggle; showing does the reverse.
		if (sharePanelShown) {
			anim = AnimationUtils.loadAnimation(this, R.anim.slide_panel_down_out);
			sharePanel.startAnimation(anim);
			sharePanel.setVisibility(View.INVISIBLE);
			sharePanelShown = false;
			shareToggle.setEnabled(false);
		} else {
			anim = AnimationUtils.loadAnimation(this, R.anim.slide_panel_up_in);
			sharePanel.startAnimation(anim);
			sharePanel.setVisibility(View.VISIBLE);
			sharePanelShown = true;
			shareToggle.setEnabled(true);
		}

		// 监听动画执行情况，处理分享切换按钮遮挡的问题
		anim.setAnimationListener(this);
	}

	@Override
	public void initViews() {
		// The container is created before any early finish, because onDestroy always calls
		// webContainer.destroy().
		webContainer = new WebContainerView(this, true);
		findViewById(R.id.btn_webview_back).setOnClickListener(this);

		String title = getIntent().getStringExtra("title");
		shareTitle = getIntent().getStringExtra("shareTitle");
		shareImgUrl = getIntent().getStringExtra("shareImgUrl");
		if (!TextUtils.isEmpty(title)) {
			((TextView) findViewById(R.id.txt_webview_title)).setText(title);
			if (!TextUtils.isEmpty(shareTitle)) {
				initShare();
			}
		}

		if (!AppUtils.isNetworkAvailable()) {
			findViewById(R.id.pnl_err).setVisibility(View.VISIBLE);
		} else {
			pageUrl = getIntent().getStringExtra("url");
			if (!TextUtils.isEmpty(pageUrl) && (pageUrl.contains("http://") || pageUrl.contains("https://") || pageUrl.contains("www."))) {
				LinearLayout container = (LinearLayout) findViewById(R.id.pnl_web_container);
				webContainer.loadUrl(pageUrl);
				container.addView(webContainer);
			} else {
				finish();
			}
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Once the panel has slid in, the toggle is shown again; onAnimationStart hides it only
		// when the panel is sliding out.
		if (sharePanelShown) {
			shareToggle.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (!sharePanelShown) {
			shareToggle.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_webview_back:
			// Back first steps through web history. Only when there is nothing left to go back to
			// does the screen close.
			if (webContainer.canGoBack()) {
				webContainer.goBack();
			} else {
				// When the application has no loading view, the splash screen is started in a new
				// task before this screen finishes.
				if (MMApplication.getInstance().getLoadingView() == null) {
					Intent intent = new Intent(this, MMSplashActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
				finish();
				overrideExitAnimation();
			}
			break;
		case R.id.txt_share_panel_toggle:
			toggleSharePanel();
			break;
		case R.id.btn_share_wx_session:
			// Each share target first calls toggleSharePanel; its buttons are reached only from
			// the open panel, so this slides the panel away.
			toggleSharePanel();
			if (wxApi.isWXAppInstalled()) {
				new WebviewWxSessionShareThread(this).start();
			} else {
				showToast("您还未安装微信应用");
			}
			break;
		case R.id.btn_share_wx_timeline:
			toggleSharePanel();
			if (wxApi.isWXAppInstalled()) {
				new WebviewWxTimelineShareThread(this).start();
			} else {
				showToast("您还未安装微信应用");
			}
			break;
		case R.id.btn_share_qq:
			toggleSharePanel();
			shareHelper.shareToQq();
			break;
		case R.id.btn_share_weibo:
			toggleSharePanel();
			try {
				// Weibo sharing starts only when checkEnvironment(true) passes; a
				// WeiboShareException ends in a toast instead.
				if (weiboApi.checkEnvironment(true)) {
					weiboApi.registerApp();
					new WebviewWeiboShareThread(this).start();
				}
			} catch (WeiboShareException e) {
				e.printStackTrace();
				showToast("微博启动失败");
			}
			break;
		case R.id.btn_share_qrcode:
			toggleSharePanel();
			Intent intent = new Intent(this, MMQRcodeActivity.class);
			// The QR code screen receives the share title as its content and the page URL as its
			// link.
			intent.putExtra("content", shareTitle).putExtra("link", pageUrl);
			startActivity(intent);
			break;
		case R.id.btn_share_sms:
			toggleSharePanel();
			shareHelper.shareBySms();
			break;
		case R.id.btn_share:
			if (AppUtils.isClickTooFast()) {
				return;
			}
			if (shareHelper == null) {
				shareHelper = new ShareHelper(this);
			}
			// If the panel is already marked shown, it is only forced visible; otherwise it slides
			// in.
			if (sharePanelShown) {
				sharePanel.setVisibility(View.VISIBLE);
			} else {
				toggleSharePanel();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
	}

	@Override
	protected void onDestroy() {
		// The web container is destroyed before the base class tears the activity down.
		webContainer.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes an open share panel first, then steps back in web history, and only then
			// falls through to super, starting the splash screen first when needed.
			if (sharePanelShown) {
				toggleSharePanel();
				return result;
			} else if (webContainer.canGoBack()) {
				webContainer.goBack();
				return result;
			} else {
				if (MMApplication.getInstance().getLoadingView() == null) {
					Intent intent = new Intent(this, MMSplashActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			}
		}
		result = super.onKeyDown(keyCode, event);
		return result;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Weibo returns the share result through a new intent, which is passed to onResponse
		// below.
		weiboApi.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Weibo share result codes: 0 success, 1 cancelled, 2 failed
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(this, "分享失败 Error Message: " + baseResp.errMsg, Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}
}

/*
 * Shows one system message passed as a serializable extra: a message with a url loads in a
 * WebContainerView added to the content layout, otherwise its text and time fill static views.
 * Back, by button or key, first steps back through web history and only then leaves through
 * exitActivity, which starts the splash screen when the application holds no loading view.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.customview.WebContainerView;
import com.pelvivik.app.model.SysMessage;
import com.pelvivik.app.image.AppUtils;

/**
 * 系统类消息详情界面
 */
public class MMShowMessageActivity extends SwipeBackBaseActivity implements
		View.OnClickListener {

	private SysMessage sysMessage;
	private WebContainerView popupView;
	private LinearLayout contentLayout;

	private void exitActivity() {
		// With no loading view held by the application, a splash screen is started in a new task
		// before this one closes, so leaving lands on the splash instead of only closing.
		if (MMApplication.getInstance().getLoadingView() == null) {
			Intent intent = new Intent(this, MMSplashActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		finish();
		overrideExitAnimation();
	}

	@Override
	public void initViews() {
		sysMessage = (SysMessage) this.getIntent().getSerializableExtra(
				"MMSysMessageEntity");
		// Without the extra there is nothing to show, so a warning is raised and the screen closes
		// at once.
		if (sysMessage == null) {
			this.showWarningDialog(null, this.getString(R.string.opertion_disable),
					0);
			finish();
			overrideExitAnimation();
		} else {
			// 返回
			findViewById(R.id.sys_message_back_btn).setOnClickListener(this);
			TextView titleView = (TextView) findViewById(R.id.navigation_title);
			titleView.setText(sysMessage.getTitle());

			contentLayout = (LinearLayout) findViewById(R.id.content_layout);
			// 有链接时以网页展示，否则显示文本内容
			if (!TextUtils.isEmpty(sysMessage.getUrl())) {
				popupView = new WebContainerView(this, true);
				popupView.loadUrl(sysMessage.getUrl());
				contentLayout.addView(popupView);
			} else {
				findViewById(R.id.service_content).setVisibility(View.VISIBLE);
				TextView contentText = (TextView) findViewById(R.id.service_content_text);
				contentText.setText(sysMessage.getContent());
				TextView timeText = (TextView) findViewById(R.id.service_content_time);
				timeText.setText(sysMessage.getTime());
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isClickTooFast()) {
			return;
		}
		// While the page has history, any click, including the back button, steps back one page
		// instead of exiting.
		if (popupView != null && popupView.canGoBack()) {
			popupView.goBack();
		} else if (v.getId() == R.id.sys_message_back_btn) {
			exitActivity();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_message);
		// Swipe-back is turned off under the same condition that makes exitActivity start the
		// splash screen, so swiping cannot skip that step.
		if (MMApplication.getInstance().getLoadingView() == null) {
			setSwipeBackEnable(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (popupView != null && popupView.canGoBack()) {
				popupView.goBack();
			} else {
				exitActivity();
			}
			// Returns false after handling back here, and super is not called, so the default back
			// action never runs.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}

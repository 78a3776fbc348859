/*
 * Shows the profile tab: the user's avatar, nickname, contact line and verification status, with
 * rows that open the related screens. onCreateView inflates the layout, keeps the host as
 * MMMainTabActivity and calls initViews, which wires every row to onClick and fills the user
 * details from MMApplication's current user. onResume and onProgressChanged both redraw the status
 * button, and onResume also shows or hides the message badge from the sysMsgKey preference. The
 * account-settings and status clicks use request codes 2000 and 1000, which onActivityResult
 * handles by reloading user info or the status.
 */
package com.pelvivik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.BaseFragment;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.callback.DialogHelper;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.config.PrefKeys;
import com.pelvivik.app.customview.MMAsynDownLoadcImageView;
import com.pelvivik.app.http.framework.HttpRequestListener;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.image.SharedPrefsUtil;

/**
 * 我的
 * 
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, HttpRequestListener {

	/**
	 * Verification status button; refreshAuthStatus sets both its text and its background.
	 */
	public TextView authStatusView;
	public String attentionTag = "attention";
	public String meetTag = "meet";
	public String investTag = "invest";
	public View rootView;
	/**
	 * Set in onCreateView, so every click handler and onProgressChanged needs onCreateView to have
	 * run first.
	 */
	public MMMainTabActivity mainActivity;
	private MMAsynDownLoadcImageView avatarView;

	public static MineFragment newInstance() {
		MineFragment fragment = new MineFragment();
		return fragment;
	}

	private void initViews() {

		// Registers the badge view with the application singleton; onResume later finds it again
		// through getMessageView to toggle it.
		MMApplication.getInstance().setMessageView((TextView) rootView.findViewById(R.id.messageTextView));

		rootView.findViewById(R.id.accountSettingButton).setOnClickListener(this);

		rootView.findViewById(R.id.messageLayout).setOnClickListener(this);
		rootView.findViewById(R.id.followLayout).setOnClickListener(this);
		rootView.findViewById(R.id.concernLayout).setOnClickListener(this);
		rootView.findViewById(R.id.interestLayout).setOnClickListener(this);
		rootView.findViewById(R.id.publishLayout).setOnClickListener(this);
		rootView.findViewById(R.id.inviteFriendsLayout).setOnClickListener(this);
		rootView.findViewById(R.id.aboutLayout).setOnClickListener(this);

		authStatusView = (TextView) rootView.findViewById(R.id.authStatusButton);
		authStatusView.setOnClickListener(this);

		avatarView = (MMAsynDownLoadcImageView) rootView.findViewById(R.id.avatar);
		// The avatar is drawn square, without a stroke, stretched to fit, and shows
		// default_avatars until its image loads.
		avatarView.setFlgRound(false);
		avatarView.setFlgStroke(false);
		avatarView.setDefaultImage(R.drawable.default_avatars);
		avatarView.setImageViewScaleType(ImageView.ScaleType.FIT_XY);

		// Must run after avatarView is assigned above, because loadUserInfo uses it.
		loadUserInfo();
	}

	private void loadUserInfo() {

		// 加载用户头像
		avatarView.setLimitWidth(80);
		// The avatar URL is taken from the user's getRole value.
		avatarView.setImageUrl(MMApplication.getInstance().getCurrentUser().getRole());

		String nickname = MMApplication.getInstance().getCurrentUser().getNickname();
		TextView nickNameView = (TextView) rootView.findViewById(R.id.nickname);
		nickNameView.setText(nickname);

		// The line under the nickname shows the phone number, or the position when the phone is
		// null or empty.
		String position = MMApplication.getInstance().getCurrentUser().getPhone();

		if (TextUtils.isEmpty(position)) {

			position = MMApplication.getInstance().getCurrentUser().getPosition();

		}

		TextView positionView = (TextView) rootView.findViewById(R.id.personalInfo);
		positionView.setText(position);
	}

	/**
	 * 刷新认证状态
	 */
	private void refreshAuthStatus() {

		// The background stays the "go" button unless the user is verified.
		int backgroundDrawbleID = R.drawable.auth_status_go_button;
		String buttonText = "";
		// The value must not be null here, because equals is called on it.
		String vipLevel = MMApplication.getInstance().getCurrentUser().getVipLevel();

		// "-2" shows to_auth and "0" shows to_wait_auth. "1" shows no text on auth_status_bg. Any
		// other value shows to_prepass_auth.
		if (vipLevel.equals("-2")) {

			buttonText = getString(R.string.to_auth);

		} else if (vipLevel.equals("0")) {

			buttonText = getString(R.string.to_wait_auth);

		} else if (vipLevel.equals("1")) {

			buttonText = "";

			backgroundDrawbleID = R.drawable.auth_status_bg;

		} else {
			buttonText = getString(R.string.to_prepass_auth);
		}

		authStatusView.setText(buttonText);
		authStatusView.setBackgroundResource(backgroundDrawbleID);
	}

	@Override
	public void onProgressChanged(int idx) {

		// Redrawn on each tab change so the status matches the current user state.
		refreshAuthStatus();

		((TextView) rootView.findViewById(R.id.mine_tab_title)).setText(mainActivity.getTabTitle(idx));

	}

	@Override
	public void onNegative(DialogHelper helper, int requestCode) {
		super.onNegative(helper, requestCode);

		// Code 10 is the one passed to showCustomDialog for the invite prompt in onClick. It opens
		// the invite web page, titled with the same string as that dialog's second button.
		if (requestCode == 10) {

			Intent intent = new Intent(mainActivity, MMWebviewActivity.class);
			intent.putExtra("url", AppUrls.inviteRoleUrl());
			intent.putExtra("title", getString(R.string.share_invite_has_prize_friends));
			startActivity(intent);

			mainActivity.overrideEnterAnimation();

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful results count. 1000 matches the status-button launch and 2000 the
		// account-settings launch in onClick.
		if (resultCode == Activity.RESULT_OK) {

			if (requestCode == 1000) {

				refreshAuthStatus();

			} else if (requestCode == 2000) {

				// 更新用户基本信息
				loadUserInfo();
			}

		}

	}

	@Override
	public void onClick(View v) {

		// Returns early when AppUtils.isClickTooFast reports a rapid repeat tap, so one screen is
		// not opened twice.
		if (AppUtils.isClickTooFast()) {
			return;
		}

		switch (v.getId()) {

		case R.id.accountSettingButton:
			// 点击账户设置
			Intent intent1 = new Intent(mainActivity, MMAccountSetActivity.class);
			// Started with code 2000, which matches the reload branch in onActivityResult.
			mainActivity.startActivityForResult(intent1, 2000);
			mainActivity.overrideEnterAnimation();
			break;

		case R.id.inviteFriendsLayout:

			// A birthday value of "0" shares directly. In that case an empty getScore value shows
			// the missing-link error instead. Any other value shows the invite dialog with request
			// code 10.
			if ("0".equals(MMApplication.getInstance().getCurrentUser().getBirthday())) {

				if (TextUtils.isEmpty(MMApplication.getInstance().getCurrentUser().getScore())) {

					showErrorDialog(null, "分享链接不存在，请退出后重试……", -1);

				} else {

					Intent intent = new Intent(mainActivity, MMShareUserActivity.class);

					mainActivity.startActivity(intent);
					mainActivity.overrideEnterAnimation();

				}

			} else {

				showCustomDialog(null, getString(R.string.share_invite_dialog_message), R.string.cancel, R.string.share_invite_has_prize_friends, 10);

			}
			break;

		case R.id.messageLayout:
			// Clears every unread marker before opening messages: the loading view badge,
			// MMApplication.spareCounter and the stored sysMsgKey flag (so onResume hides the
			// badge). It also clears all push notifications.
			if (MMApplication.getInstance().getLoadingView() != null) {
				MMApplication.getInstance().getLoadingView().setBadgeVisible(false);
			}
			MMApplication.spareCounter = 0;
			SharedPrefsUtil.putBoolean(PrefKeys.sysMsgKey, false);

			JPushInterface.clearAllNotifications(MMApplication.getInstance().getApplicationContext());
			mainActivity.startActivity(new Intent(mainActivity, MMSysMessageActivity.class));
			mainActivity.overrideEnterAnimation();

			break;

		case R.id.followLayout:

			startActivity(new Intent(this.getActivity(), MMMyAttentionActivity.class));
			mainActivity.overrideEnterAnimation();

			break;

		case R.id.concernLayout:

			startActivity(new Intent(this.getActivity(), MMMyMeetActivity.class));
			mainActivity.overrideEnterAnimation();

			break;

		case R.id.interestLayout:

			startActivity(new Intent(this.getActivity(), MMMyInvesterActivity.class));
			mainActivity.overrideEnterAnimation();

			break;
		case R.id.publishLayout:

			startActivity(new Intent(this.getActivity(), MMMyPublishProjectActivity.class));
			mainActivity.overrideEnterAnimation();

			break;

		case R.id.authStatusButton:

			// Level "0" is the same pending state that refreshAuthStatus labels to_wait_auth. It
			// only shows a toast, and every other level opens verification with code 1000.
			if ("0".equals(MMApplication.getInstance().getCurrentUser().getVipLevel())) {

				mainActivity.showToast("您的信息正在审核中\n请耐心等待……");

			} else {

				Intent intent = new Intent(mainActivity, MMAuthenticationActivity.class);
				mainActivity.startActivityForResult(intent, 1000);
				mainActivity.overrideEnterAnimation();

			}

			break;

		case R.id.aboutLayout:

			startActivity(new Intent(this.getActivity(), MMAboutActivity.class));
			mainActivity.overrideEnterAnimation();

			break;
		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with no parent; the framework attaches the returned view.
		rootView = inflater.inflate(R.layout.about_layout_me, null);
		// The host must be MMMainTabActivity, or this cast throws ClassCastException.
		mainActivity = (MMMainTabActivity) this.getActivity();

		initViews();

		return rootView;
	}

	@Override
	public void onResume() {

		// The message view was registered in initViews, so this depends on onCreateView having
		// run.
		if (SharedPrefsUtil.getBoolean2(PrefKeys.sysMsgKey)) {

			MMApplication.getInstance().getMessageView().setVisibility(View.VISIBLE);

		} else {

			MMApplication.getInstance().getMessageView().setVisibility(View.GONE);
		}

		refreshAuthStatus();
		
		super.onResume();

	}
}

/*
 * Guide pager with one indicator dot per page: initViews pairs each page of the scroll layout with
 * an image in the indicator layout, and the layout reports page changes to onProgress. The enter
 * button either just closes the guide, when opened with SEE_MODEL true, or bumps a launch counter
 * kept in shared preferences and then logs in with the stored user id, or opens the login screen
 * when there is none. Login results are handled as on the splash screen, except that this screen
 * finishes on success too.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.BaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.config.PrefKeys;
import com.pelvivik.app.customview.MMScrollLayout;
import com.pelvivik.app.customview.ProgressListener;
import com.pelvivik.app.model.UserProfile;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.image.SharedPrefsUtil;
import com.pelvivik.app.http.analysis.MMUserInfoResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMLogingParam;
import com.pelvivik.app.http.request.MMLogingRequest;

/**
 * 引导界面
 */
public class MMStartingActivity extends BaseActivity implements
		View.OnClickListener, ProgressListener {
	private MMScrollLayout scrollLayout;

	private ImageView[] indicators;
	private int pageCount;
	private int currentPage;
	private Button enterButton;
	private LinearLayout indicatorLayout;

	/**
	 * True when the guide is opened only for viewing, from the SEE_MODEL extra; then the enter
	 * button skips counting and login.
	 */
	private boolean seeModel = false;

	/**
	 * Same request as the splash login, but no password type is set.
	 */
	private void login(String loginName) {
		MMLogingParam param = new MMLogingParam();
		param.setUser_id(loginName);
		param.setToken(MMApplication.getInstance().getCurrentUser().getSignature());
		MMLogingRequest request = new MMLogingRequest();
		request.setRequestListener(this);
		getHttpClient().post(request.getURL(), param, request);
	}

	@Override
	public void initViews() {

		seeModel = getIntent().getBooleanExtra("SEE_MODEL", false);

		scrollLayout = (MMScrollLayout) findViewById(R.id.scrolllayout);
		indicatorLayout = (LinearLayout) findViewById(R.id.llayout);

		enterButton = (Button) findViewById(R.id.activity_guide_enter_button);
		enterButton.setOnClickListener(this);

		// indicatorLayout must hold an ImageView child for every page, and there must be at least
		// one page because index 0 is marked below.
		pageCount = scrollLayout.getChildCount();
		indicators = new ImageView[pageCount];
		for (int i = 0; i < pageCount; i++) {
			indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
			indicators[i].setEnabled(true);
			// The tag records each dot's page index.
			indicators[i].setTag(i);
		}
		currentPage = 0;
		indicators[currentPage].setImageResource(R.drawable.point_full);
		scrollLayout.setPageListener(this);
	}

	@Override
	public void onProgress(int page) {
		// Ignores out-of-range pages and repeats of the current one: with 3 pages, page 3 or a
		// second report of page 1 changes nothing, while page 2 moves the full dot from the old
		// index to 2.
		if (page >= 0 && page <= pageCount - 1 && currentPage != page) {
			indicators[currentPage].setImageResource(R.drawable.point_d);
			indicators[page].setImageResource(R.drawable.point_full);
			currentPage = page;
		}
	}

	@Override
	public void onClick(View v) {

		if (AppUtils.isClickTooFast()) {
			return;
		}

		if (v.getId() == R.id.activity_guide_enter_button) {
			if (!seeModel) {
				// Reads the count stored under PrefKeys.mmCodeKey and stores it plus one;
				// AppUrls.launchCount keeps the value read, not the incremented one.
				AppUrls.launchCount = SharedPrefsUtil.getInt(PrefKeys.mmCodeKey);
				SharedPrefsUtil.putInt(PrefKeys.mmCodeKey, AppUrls.launchCount + 1);
				UserProfile profile = MMApplication.getInstance()
						.getCurrentUser();
				// A profile with a non-empty user id triggers login; otherwise the login screen
				// opens and the guide finishes.
				if (profile != null && !TextUtils.isEmpty(profile.getUserId())) {
					login(profile.getUserId());
				} else {
					startActivity(new Intent(this, MMLogingActivity.class));
					finish();
				}
			} else {
				finish();
				overrideExitAnimation();
			}
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_guide);
	}

	@Override
	public void onFailureHttpRequest(HttpRequestHandler httpRequestHandler,
			Throwable error) {
		super.onFailureHttpRequest(httpRequestHandler, error);
		// On network failure the login screen is prefilled with phone, or with position when phone
		// is empty.
		String name = MMApplication.getInstance().getCurrentUser().getPhone();
		if (TextUtils.isEmpty(name)) {
			name = MMApplication.getInstance().getCurrentUser().getPosition();
		}
		startActivity(new Intent(MMStartingActivity.this,
				MMLogingActivity.class).putExtra("name", name));
		finish();
	}

	@Override
	public void onSuccessHttpRequest(HttpRequestHandler httpRequestHandler,
			BaseResponse baseResponse) {
		MMBaseResponseAnalysis dto = (MMBaseResponseAnalysis) baseResponse;
		if (dto.isSuccess()) {
			// Assumes the login response type. On success this screen finishes too, so back from
			// the main screen does not return to the guide.
			MMUserInfoResponseAnalysis responseDto = (MMUserInfoResponseAnalysis) baseResponse;
			MMApplication.getInstance().saveCurrentUser(
					responseDto.getUserInfo());
			startActivity(new Intent(this, MMMainTabActivity.class));
			finish();
		} else {
			String name = MMApplication.getInstance().getCurrentUser()
					.getPhone();
			if (TextUtils.isEmpty(name)) {
				name = MMApplication.getInstance().getCurrentUser()
						.getPosition();
			}
			// A rejected login also passes the server's message as the msg extra.
			startActivity(new Intent(this, MMLogingActivity.class).putExtra(
					"name", name).putExtra("msg", dto.getMessageContent()));
			finish();
		}
	}
}

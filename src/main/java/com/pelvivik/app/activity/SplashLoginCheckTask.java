/*
 * Decides where the splash screen goes. If the stored current user has a non-empty id, it calls
 * the activity's login with that id. Otherwise it opens MMLogingActivity and finishes the splash,
 * so Back does not return to it.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.model.UserProfile;

class SplashLoginCheckTask implements Runnable {
	
	final MMSplashActivity activity;

	SplashLoginCheckTask(MMSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		UserProfile profile = MMApplication.getInstance().getCurrentUser();

		// A null profile and an empty id both lead to the login screen.
		if (profile != null && !TextUtils.isEmpty(profile.getUserId())) {

			activity.login(profile.getUserId());

		} else {

			Intent intent = new Intent(activity, MMLogingActivity.class);

			activity.startActivity(intent);
			activity.finish();

		}

	}

}

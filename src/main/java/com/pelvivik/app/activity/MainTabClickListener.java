/*
 * On a click, shows the activity's progress bar, hides its tips area, and then starts a download
 * through the activity.
 */
package com.pelvivik.app.activity;

import android.view.View;

import com.pelvivik.app.R;

class MainTabClickListener implements View.OnClickListener {

	final MMMainTabActivity activity;

	MainTabClickListener(MMMainTabActivity mmMainTabActivity) {

		this.activity = mmMainTabActivity;
	}

	@Override
	public void onClick(View v) {

		activity.progressBar.setVisibility(View.VISIBLE);

		activity.findViewById(R.id.tips_area).setVisibility(View.GONE);

		activity.startDownload();
	}

}

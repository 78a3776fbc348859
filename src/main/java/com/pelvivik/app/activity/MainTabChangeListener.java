/*
 * Forwards every tab change to the main tab activity's switchTab, passing the selected tab's tag
 * unchanged.
 */
package com.pelvivik.app.activity;

import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener {

	final MMMainTabActivity activity;

	MainTabChangeListener(MMMainTabActivity mmMainTabActivity) {

		this.activity = mmMainTabActivity;
	}

	@Override
	public void onTabChanged(String tagName) {

		activity.switchTab(tagName);
	}

}

/*
 * Supplies a new empty View, built from the stored context, as the content of every tab, whatever
 * its tag.
 */
package com.pelvivik.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

class MainTabContentFactory implements TabHost.TabContentFactory {

	final MMMainTabActivity activity;

	/**
	 * Context used to build each tab's placeholder view.
	 */
	private Context context;

	public MainTabContentFactory(MMMainTabActivity mmMainTabActivity,
			Context context) {

		this.activity = mmMainTabActivity;
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {

		return new View(context);
	}

}

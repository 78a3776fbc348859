/*
 * When run, scrolls the talk activity's scroll view to its bottom with fullScroll and FOCUS_DOWN.
 */
package com.pelvivik.app.activity;

import android.widget.ScrollView;

class ProjectTalkBottomRunnable implements Runnable {

	final MMProjectTalkActivity activity;

	ProjectTalkBottomRunnable(MMProjectTalkActivity projectTalkActivity) {

		this.activity = projectTalkActivity;
	}

	@Override
	public void run() {

		activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}
}

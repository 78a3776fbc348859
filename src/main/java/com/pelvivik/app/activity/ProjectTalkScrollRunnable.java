/*
 * When run, scrolls the talk activity's scroll view to its bottom, reaching the activity through
 * the touch listener that posted this task.
 */
package com.pelvivik.app.activity;

import android.widget.ScrollView;

class ProjectTalkScrollRunnable implements Runnable {

	final ProjectTalkTouchListener touchListener;

	ProjectTalkScrollRunnable(ProjectTalkTouchListener projectTalkTouchListener) {

		this.touchListener = projectTalkTouchListener;
	}

	@Override
	public void run() {

		touchListener.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}

}

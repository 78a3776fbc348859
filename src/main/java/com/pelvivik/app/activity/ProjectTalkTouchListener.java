/*
 * After every touch ends, schedules a scroll of the talk scroll view to its bottom 250
 * milliseconds later; the event itself is never consumed.
 */
package com.pelvivik.app.activity;

import android.view.MotionEvent;
import android.view.View;

class ProjectTalkTouchListener implements View.OnTouchListener {

	final MMProjectTalkActivity activity;

	ProjectTalkTouchListener(MMProjectTalkActivity projectTalkActivity) {

		this.activity = projectTalkActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			activity.scrollView.postDelayed(new ProjectTalkScrollRunnable(this), 250);
			break;
		default:
			break;
		}

		return false;
	}

}

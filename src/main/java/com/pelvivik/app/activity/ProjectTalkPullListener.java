/*
 * Loads the next page of talk when a touch ends while the view is within 50 of its top and the
 * activity's previous request has finished.
 */
package com.pelvivik.app.activity;

import android.view.MotionEvent;
import android.view.View;

class ProjectTalkPullListener implements View.OnTouchListener {

	final MMProjectTalkActivity activity;

	/**
	 * Set on down and move and read on up, so a finger that scrolls past 50 cancels the pull.
	 */
	boolean pullReady;

	ProjectTalkPullListener(MMProjectTalkActivity projectTalkActivity) {

		this.activity = projectTalkActivity;

		pullReady = false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (v.getScrollY() > 50 || !activity.requestFinished) {
				pullReady = false;
			} else {
				pullReady = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (pullReady) {
				activity.loadNextPage();
			}
			break;
		default:
			break;
		}

		// Returning false leaves normal scrolling to the view.
		return false;
	}
}

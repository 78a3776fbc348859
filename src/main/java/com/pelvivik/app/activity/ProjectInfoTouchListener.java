/*
 * Shows the scroll-to-top button once the touched view has scrolled past the screen height minus
 * 200, and hides it again when the scroll goes back above that point.
 */
package com.pelvivik.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.pelvivik.app.application.MMApplication;

class ProjectInfoTouchListener implements View.OnTouchListener {

	final MMProjectInfoAtivity activity;

	ProjectInfoTouchListener(MMProjectInfoAtivity projectInfoAtivity) {

		this.activity = projectInfoAtivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// With a screen height of 1920, the button appears once the scroll passes 1720.
			if (v.getScrollY() > MMApplication.screenHeight - 200) {
				// pendingResult acts as a flag, -1 for hidden and 1 for shown, so visibility
				// changes only when the threshold is crossed.
				if (activity.pendingResult == -1) {
					activity.pendingResult = 1;
					activity.scrollTopButton.setVisibility(View.VISIBLE);
				}
			} else {
				if (activity.pendingResult == 1) {
					activity.pendingResult = -1;
					activity.scrollTopButton.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}

		// Returning false lets the view go on handling the touch and scrolling.
		return false;
	}

}

package com.pelvivik.app.activity;

/**
 * Calls shareHelper.load(false) on this thread once started.
 */
class ProjectInfoHideThread extends Thread {

	final MMProjectInfoAtivity activity;

	ProjectInfoHideThread(MMProjectInfoAtivity detailactivity) {

		this.activity = detailactivity;
	}

	@Override
	public void run() {

		activity.shareHelper.load(false);
	}
}

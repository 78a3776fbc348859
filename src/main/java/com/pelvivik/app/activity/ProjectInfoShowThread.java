package com.pelvivik.app.activity;

/**
 * Calls shareHelper.load(true) on this thread once started.
 */
class ProjectInfoShowThread extends Thread {

	final MMProjectInfoAtivity activity;

	ProjectInfoShowThread(MMProjectInfoAtivity detailactivity) {

		this.activity = detailactivity;
	}

	@Override
	public void run() {

		activity.shareHelper.load(true);
	}
}

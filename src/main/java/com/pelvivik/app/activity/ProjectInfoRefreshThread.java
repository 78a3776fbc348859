package com.pelvivik.app.activity;

/**
 * Calls shareHelper.refresh() on this thread once started.
 */
class ProjectInfoRefreshThread extends Thread {

	final MMProjectInfoAtivity activity;

	ProjectInfoRefreshThread(MMProjectInfoAtivity detailactivity) {

		this.activity = detailactivity;
	}

	@Override
	public void run() {

		activity.shareHelper.refresh();
	}
}

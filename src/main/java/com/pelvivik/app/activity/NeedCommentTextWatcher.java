/*
 * Feeds MMNeedCommentActivity's input and button to the shared watcher. Both must be set
 * beforehand, because the hint is read at construction.
 */
package com.pelvivik.app.activity;

/**
 * The same watcher as ProjectCommentTextWatcher, on the input and submit button of
 * MMNeedCommentActivity.
 */
class NeedCommentTextWatcher extends ProjectCommentTextWatcher {

	NeedCommentTextWatcher(MMNeedCommentActivity activity) {
		super(activity.inputEdit, activity.submitButton);
	}

}

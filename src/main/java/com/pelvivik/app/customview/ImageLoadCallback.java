/*
 * Callback with one method for a finished image load and one for a failed load.
 */
package com.pelvivik.app.customview;

public interface ImageLoadCallback {
	void onLoadSuccess();
	void onLoadFailed();
}

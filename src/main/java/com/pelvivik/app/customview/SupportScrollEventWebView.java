/*
 * A WebView whose three constructors all turn off the built-in zoom controls and their on-screen
 * buttons.
 */
package com.pelvivik.app.customview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SupportScrollEventWebView extends WebView {

	public SupportScrollEventWebView(Context context) {
		super(context);
		disableZoomControls();
	}
	public SupportScrollEventWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		disableZoomControls();
	}
	public SupportScrollEventWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		disableZoomControls();
	}
	private void disableZoomControls() {
		// The version check skips releases before Honeycomb, where setDisplayZoomControls does not
		// exist.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getSettings().setBuiltInZoomControls(false);
			getSettings().setDisplayZoomControls(false);
		}
	}
}

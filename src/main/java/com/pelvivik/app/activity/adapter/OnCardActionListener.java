/*
 * Receives the code, title and one-based position from a tap on an ItemCardAdapter action icon.
 */
package com.pelvivik.app.activity.adapter;

public interface OnCardActionListener {
	void onAction(String id, String title, int pos);
}

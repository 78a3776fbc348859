/*
 * Forwards a checkbox click to the owner's OnFiltrateClickListener together with the owner's
 * entity. Clicks rejected by AppUtils.isClickTooFast are dropped, and so are clicks made while no
 * listener is set.
 */
package com.pelvivik.app.customview;

import android.view.View;

import com.pelvivik.app.image.AppUtils;

class FiltrateViewClickListener implements View.OnClickListener {

	final FiltrateCheckView owner;

	FiltrateViewClickListener(FiltrateCheckView view) {
		owner = view;
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isClickTooFast() && owner.clickListener != null) {
			owner.clickListener.onFiltrateClick(owner.getFiltrateEntity());
		}
	}
}

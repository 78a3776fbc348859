/*
 * Receives the FiltrateEntity of a clicked filter row from FiltrateViewClickListener.
 */
package com.pelvivik.app.customview;

import com.pelvivik.app.model.FiltrateEntity;

public interface OnFiltrateClickListener {
	void onFiltrateClick(FiltrateEntity entity);
}

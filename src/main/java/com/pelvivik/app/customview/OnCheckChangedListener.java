/*
 * Empty interface; FiltrateCheckView only checks whether one is set.
 */
package com.pelvivik.app.customview;

public interface OnCheckChangedListener {
}

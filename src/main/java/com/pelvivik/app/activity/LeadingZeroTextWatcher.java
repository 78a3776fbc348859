/*
 * Keeps an amount field in MMAddProjectActivity from starting with zero. After each edit it drops
 * one leading "0" from the field, and when the text is exactly "0" it clears the field.
 */
package com.pelvivik.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class LeadingZeroTextWatcher implements TextWatcher {
	
	final MMAddProjectActivity activity;

	LeadingZeroTextWatcher(MMAddProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {

		String value = activity.amountEdit.getText().toString();

		// Reads the activity's amountEdit rather than s, and removes only one character per call,
		// so "007" becomes "07" here.
		if (!TextUtils.isEmpty(value) && value.substring(0, 1).equals("0")) {

			activity.amountEdit.setText(value.substring(1, value.length()));

		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Fires only when the whole changed text is the single character "0" starting at position
		// 0.
		if (start == 0 && s.toString().equals("0")) {

			activity.amountEdit.setText(null);
		}

	}

}

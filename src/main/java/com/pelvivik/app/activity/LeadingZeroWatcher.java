/*
 * Strips leading zeros from the activity's amount field as the user types.
 */
package com.pelvivik.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class LeadingZeroWatcher implements TextWatcher {
	private final MMAddNeedActivity activity;

	LeadingZeroWatcher(MMAddNeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A lone "0" typed at the start clears the field entirely.
		if (start == 0) {
			if (s.toString().equals("0")) {
				activity.amountEdit.setText(null);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the field rather than s. Because setText re-triggers this watcher, "007" becomes
		// "07" and then "7", removing one zero per pass.
		String text = activity.amountEdit.getText().toString();
		if (!TextUtils.isEmpty(text)) {
			String num = text.substring(0, 1);
			if (num.equals("0")) {
				activity.amountEdit.setText(text.substring(1, text.length()));
			}
		}
	}

}

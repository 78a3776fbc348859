/*
 * Strips leading zeros from the invest amount field as the user types, by rewriting the field's
 * text from the text-change callbacks.
 */
package com.pelvivik.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class InvestEditWatcher implements TextWatcher {

	final MMInvestEditActivity activity;

	InvestEditWatcher(MMInvestEditActivity mainactivity) {

		this.activity = mainactivity;
	}

	@Override
	public void afterTextChanged(Editable s) {

		String temp = activity.investAmountEdit.getText().toString();
		if (!TextUtils.isEmpty(temp)) {
			String firstCh = temp.substring(0, 1);
			// Only one zero is removed per pass. When this watcher is on the field, the setText
			// call runs it again, so "007" becomes "07" and then "7".
			if (firstCh.equals("0")) {
				activity.investAmountEdit.setText(temp.substring(1, temp
						.length()));
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// A lone "0" typed at the start clears the field entirely.
		if (start == 0) {
			if (s.toString().equals("0")) {
				activity.investAmountEdit.setText(null);
			}
		}
	}
}

package com.pelvivik.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.pelvivik.app.R;

/**
 * When inputEdit of MMNeedCommentActivity is cleared, submitButton goes back from answer to
 * submit and the hint from the layout returns, so the next text is sent as a new question.
 */
class NeedCommentTextWatcher implements TextWatcher {
	private final MMNeedCommentActivity activity;
	private final CharSequence hint;

	NeedCommentTextWatcher(MMNeedCommentActivity activity) {
		this.activity = activity;
		this.hint = activity.inputEdit.getHint();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s)) {
			activity.submitButton.setText(activity.getString(R.string.label_submit));
			activity.inputEdit.setHint(hint);
		}
	}

}

/*
 * Watches one comment input and, whenever it becomes empty, puts the submit label back on the
 * button and restores the hint read at construction. Non-empty edits change nothing, and the other
 * two callbacks are empty.
 */
package com.pelvivik.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.pelvivik.app.R;

/**
 * When inputEdit of MMProjectCommentActivity (or MMNeedCommentActivity) is cleared, submitButton
 * goes back from answer to submit and the hint from the layout returns, so the next text is sent
 * as a new question.
 */
class ProjectCommentTextWatcher implements TextWatcher {
	private final EditText inputEdit;
	private final Button submitButton;
	private final CharSequence hint;

	ProjectCommentTextWatcher(MMProjectCommentActivity activity) {
		this(activity.inputEdit, activity.submitButton);
	}

	ProjectCommentTextWatcher(EditText inputEdit, Button submitButton) {
		this.inputEdit = inputEdit;
		this.submitButton = submitButton;
		// Captured once here, so a hint the activity sets later is replaced by this original when
		// the input empties.
		this.hint = inputEdit.getHint();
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
			submitButton.setText(submitButton.getContext().getString(R.string.label_submit));
			inputEdit.setHint(hint);
		}
	}

}

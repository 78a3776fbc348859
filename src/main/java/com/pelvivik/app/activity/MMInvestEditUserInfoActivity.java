/*
 * Edits the investor's name, mobile, email and address for MMInvestEditActivity. It fills the
 * fields from the Informations object in the MMInformationsEntity extra. Saving writes the trimmed
 * values back into that object and returns it in the same extra with RESULT_OK, while the back
 * button finishes with no result.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.Informations;

public class MMInvestEditUserInfoActivity extends SwipeBackBaseActivity implements View.OnClickListener {
	Informations informationsEntity;
	EditText nameEdit;
	EditText phoneEdit;
	EditText emailEdit;
	EditText addressEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_invest_edit_user_info);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		// The setText calls below need this object to be non-null; MMInvestEditActivity creates an
		// empty one before opening this screen from its info row.
		informationsEntity = (Informations) getIntent().getSerializableExtra("MMInformationsEntity");
		findViewById(R.id.user_info_back_button).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.invest_edit_info_name);
		addressEdit = (EditText) findViewById(R.id.invest_edit_info_company);
		phoneEdit = (EditText) findViewById(R.id.invest_edit_info_number);
		emailEdit = (EditText) findViewById(R.id.invest_edit_info_email);

		nameEdit.setText(informationsEntity.getInvestorName());
		phoneEdit.setText(informationsEntity.getMobile());
		emailEdit.setText(informationsEntity.getEmail());
		addressEdit.setText(informationsEntity.getAddress());
	}

	/**
	* @description [保存用户资料]
	 */
	private void saveUserInfo() {
		String name = nameEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		String email = emailEdit.getText().toString().trim();
		String address = addressEdit.getText().toString().trim();

		// Checks run in order and only the first failure is toasted; nothing is stored until all
		// of them pass. Example: the address "Room 12" has 7 characters after trimming and is
		// rejected.
		if (TextUtils.isEmpty(name)) {
			showToast(getString(R.string.error_reg_input_username));
		} else if (TextUtils.isEmpty(email) || TextUtils.isEmpty(phone)) {
			showToast(getString(R.string.error_reg_input_mobile_email));
		} else if (!AppUtils.isEmail(email)) {
			showToast(getString(R.string.error_reg_mobile_style));
		} else if (!AppUtils.isPhoneNumber(phone)) {
			showToast(getString(R.string.error_reg_phone_style));
		} else if (TextUtils.isEmpty(address) || address.length() < 8) {
			showToast(getString(R.string.error_reg_input_company));
		} else {
			// The received object is updated in place and sent back, so any fields it holds
			// besides these four return unchanged.
			informationsEntity.setInvestorName(name);
			informationsEntity.setEmail(email);
			informationsEntity.setMobile(phone);
			informationsEntity.setAddress(address);
			Bundle bundle = new Bundle();
			bundle.putSerializable("MMInformationsEntity", informationsEntity);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}

	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isClickTooFast()) {
			return;
		}
		switch (v.getId()) {
			case R.id.user_info_back_button:
				finish();
				overrideExitAnimation();
				break;
				
			case R.id.save:
				saveUserInfo();
				break;

			default:
				break;
		}
	}
}

/*
 * Clickable text span that draws in a given color with an underline and, when tapped, acts on
 * whichever register-screen layout is currently visible.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelvivik.app.R;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.http.param.MMLogingParam;
import com.pelvivik.app.http.request.MMPhoneCodeRequest;

class AgreementSpan extends ClickableSpan {
	private final int color;
	final MMRegisterActivity activity;

	AgreementSpan(MMRegisterActivity activity, int color) {
		this.activity = activity;
		this.color = color;
	}

	@Override
	public void onClick(View widget) {
		// The R.id.ll_by_voice layout takes priority. While it is shown, a tap posts a phone-code
		// request built from the activity's phone, type and device id, with the activity as the
		// response listener, and then hides R.id.ll_by_sns. Otherwise, if R.id.ll_agreement is
		// shown, the tap opens the service agreement screen.
		if (activity.findViewById(R.id.ll_by_voice).isShown()) {
			MMPhoneCodeRequest request = new MMPhoneCodeRequest();
			request.setRequestListener(activity);
			MMLogingParam param = new MMLogingParam();
			param.setPhone(activity.phone);
			param.setType(activity.type);
			param.setUuid(MMApplication.getInstance().getDeviceUid());
			activity.getHttpClient().post(request.getURL(), param, request);
			activity.findViewById(R.id.ll_by_sns).setVisibility(View.GONE);
		} else if (activity.findViewById(R.id.ll_agreement).isShown()) {
			activity.startActivity(new Intent(activity, MMServiceAgreementActivity.class));
			activity.overrideEnterAnimation();
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setColor(color);
		ds.setUnderlineText(true);
	}
}

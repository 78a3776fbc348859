/*
 * Shows a page with a fixed title whose body is HTML text read from the fengxian.txt asset and
 * rendered with Html.fromHtml. The go-back view closes the page with the exit animation and
 * ignores clicks that come too fast.
 */
package com.pelvivik.app.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.image.AssetReader;

public class MMFXServiceMsgActivity extends SwipeBackBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.about_us_faxingmessage_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		findViewById(R.id.about_us_faxingmessage_goback).setOnClickListener(this);

		((TextView) findViewById(R.id.about_us_faxingmessage_title)).setText("投资者承诺及风险揭示函");

		String content = new AssetReader(MMApplication.getInstance()).readAsset("fengxian.txt");
		((TextView) findViewById(R.id.about_us_faxingmessage_text)).setText(Html.fromHtml(content));
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isClickTooFast()) {
			switch (v.getId()) {
			case R.id.about_us_faxingmessage_goback:
				finish();
				overrideExitAnimation();
				break;
			default:
				break;
			}
		}
	}
}

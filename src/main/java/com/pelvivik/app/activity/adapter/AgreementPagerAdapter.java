/*
 * Pages through a fixed list of prebuilt views. The first time position 0, 1 or 2 is created, it
 * fills a text view on that page with HTML read from a bundled asset file. Each view is its own
 * page key: instantiateItem returns the view, and isViewFromObject compares by identity.
 */
package com.pelvivik.app.activity.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.image.AssetReader;

import java.util.List;

public class AgreementPagerAdapter extends PagerAdapter {

	private List<View> pages;

	/**
	 * Each of these stays null until its page is first bound. Once it is set, later binds of that
	 * page skip reading the asset, and the view keeps its text after destroyItem.
	 */
	private TextView registrationView;
	private TextView privacyView;
	private TextView disclaimerView;

	public AgreementPagerAdapter(List<View> data) {
		pages = data;
	}
	
	private String loadAsset(String asset) {
		return new AssetReader(MMApplication.getInstance()).readAsset(asset);
	}

	private void bindRegistrationPage(View view) {
		if (registrationView == null) {
			registrationView = (TextView) view.findViewById(R.id.agreement);
			registrationView.setText(Html.fromHtml(loadAsset("registration.txt")));
		}
	}

	private void bindPrivacyPage(View view) {
		if (privacyView == null) {
			privacyView = (TextView) view.findViewById(R.id.TV_yinsi);
			privacyView.setText(Html.fromHtml(loadAsset("privacy.txt")));
		}
	}

	private void bindDisclaimerPage(View view) {
		if (disclaimerView == null) {
			disclaimerView = (TextView) view.findViewById(R.id.TV_mianze);
			disclaimerView.setText(Html.fromHtml(loadAsset("disclaimer.txt")));
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// Index 0 puts the new page first among the container's children. Pages are matched by the
		// returned key, not by child order.
		container.addView(pages.get(position), 0);

		// Positions past 2 are added to the container but get no asset text.
		if (position == 0)
			bindRegistrationPage(pages.get(0));
		else if (position == 1)
			bindPrivacyPage(pages.get(1));
		else if (position == 2)
			bindDisclaimerPage(pages.get(2));

		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return (view == object);
	}

}

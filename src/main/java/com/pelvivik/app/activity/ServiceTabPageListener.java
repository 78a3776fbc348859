/*
 * Moves the tab cursor and highlights the selected tab title whenever the activity's three-tab
 * pager changes page.
 */
package com.pelvivik.app.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.pelvivik.app.R;

public class ServiceTabPageListener implements ViewPager.OnPageChangeListener {
	int indicatorOffset;
	int indicatorWidth;
	final MMServiceAgreementActivity activity;

	public ServiceTabPageListener(MMServiceAgreementActivity activity) {
		this.activity = activity;
		// Distance between neighbouring tab positions; for example, offset 20 and cursorWidth 100
		// give 140.
		indicatorOffset = activity.offset * 2 + activity.cursorWidth;
		indicatorWidth = indicatorOffset * 2;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Translates from the old tab's position to the new one, so going from page 0 to page 2
		// with a 140 step moves from 0 to 280. currentIndex is updated only after this line,
		// because the start position reads the old value.
		Animation animation = new TranslateAnimation(indicatorOffset * activity.currentIndex, indicatorOffset * arg0, 0, 0);
		activity.currentIndex = arg0;
		// Keeps the cursor at its end position after the animation finishes.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.cursor.startAnimation(animation);
		int index = activity.viewPager.getCurrentItem();
		// All titles are reset to gray first, and then only the current item is set to dark red.
		activity.tabOne.setTextColor(activity.getResources().getColor(R.color.text_gray));
		activity.tabTwo.setTextColor(activity.getResources().getColor(R.color.text_gray));
		activity.tabThree.setTextColor(activity.getResources().getColor(R.color.text_gray));
		switch (index) {
		case 0:
			activity.tabOne.setTextColor(activity.getResources().getColor(R.color.text_dark_red));
			break;
		case 1:
			activity.tabTwo.setTextColor(activity.getResources().getColor(R.color.text_dark_red));
			break;
		case 2:
			activity.tabThree.setTextColor(activity.getResources().getColor(R.color.text_dark_red));
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
}

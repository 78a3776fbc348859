/*
 * Keeps the carousel's current index and its dot indicators in step with the selected page. Each
 * selection stores the raw position and maps it onto a dot by modulo. That dot turns white and all
 * the others turn grey.
 */
package com.pelvivik.app.customview;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.pelvivik.app.R;

/**
 * 轮播图的翻页监听实现controler
 * 
 *
 */
class PagerPageListener implements OnPageChangeListener {

	final MMImagePagerView pagerView;

	PagerPageListener(MMImagePagerView pagerView) {
		this.pagerView = pagerView;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		pagerView.currentIndex = position;
		// The modulo lets positions beyond the dot count wrap around; for example, position 7 with
		// 3 dots lights dot 1.
		int pos = position % pagerView.dotViews.size();
		pagerView.dotViews.get(pos).setImageResource(
				R.drawable.point_white_icon);
		for (int i = 0; i < pagerView.dotViews.size(); i++) {
			if (pos != i) {
				pagerView.dotViews.get(i).setImageResource(
						R.drawable.point_gray_icon);
			}
		}
	}

}

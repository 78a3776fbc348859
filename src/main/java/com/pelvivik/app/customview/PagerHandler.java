/*
 * Drives auto-play for an MMImagePagerView. Each autoPlayWhat message advances currentIndex,
 * wrapping to 0 after the last image view (index 2 of 3 goes to 0), and shows that page. It then
 * reposts itself 5 s later. An exception stops the loop, since nothing is reposted.
 */
package com.pelvivik.app.customview;

import android.os.Handler;
import android.os.Message;

class PagerHandler extends Handler {

	final MMImagePagerView pager;

	PagerHandler(MMImagePagerView pagerView) {
		super();
		pager = pagerView;
	}

    @Override
    public void handleMessage(Message message) {
        if (message.what == pager.autoPlayWhat) {
            try {
                pager.currentIndex = (pager.currentIndex + 1) % pager.imageViews.size();
                pager.viewPager.setCurrentItem(pager.currentIndex);
                pager.handler.sendMessageDelayed(pager.handler.obtainMessage(pager.autoPlayWhat, ""), 5000);
            } catch (Exception e) {

            }
        }
    }
}

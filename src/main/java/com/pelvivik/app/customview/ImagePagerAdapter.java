/*
 * Pager adapter for MMImagePagerView that takes the page count from its items list and the page
 * views from its imageViews. instantiateItem uses the view stored at that position when there is
 * one. Otherwise it builds a MMAsynDownLoadcImageView for the item's URL, tagged with its position
 * and with the pager view as click listener. The view is then added to the ViewPager. destroyItem
 * only removes it from the container, and no state is saved or restored.
 */
package com.pelvivik.app.customview;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.pelvivik.app.R;

class ImagePagerAdapter extends PagerAdapter {

	final MMImagePagerView pagerView;

	ImagePagerAdapter(MMImagePagerView pagerView) {
		super();
		this.pagerView = pagerView;
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager)view).removeView((View) object);
	}

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
		return pagerView.items.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
    	MMAsynDownLoadcImageView imageView = pagerView.imageViews.get(position);
    	if (imageView == null) {
    		//下载图片
			imageView = new MMAsynDownLoadcImageView(pagerView.context);
			imageView.setDefaultImage(R.drawable.default_banner);
			imageView.setImageUrl(pagerView.items.get(position).getUrl());
			imageView.setTag(position);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setOnClickListener(pagerView);
    	}
    	((ViewPager)container).addView(imageView);
		return imageView;
    }

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is its own view, so an identity comparison is enough.
		return view == object;
	}

	@Override
	public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
		
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
		
	}
}

/*
 * Horizontal pager that places its children side by side and moves between them by scrolling its
 * own content. onMeasure gives every child the parent's measure specs and scrolls to currentPage
 * times the width. onLayout places the visible children left to right. onTouchEvent drags the
 * content between the first and last page. On release it snaps one page on after a fling faster
 * than 600 px per second, otherwise to the nearest page. snapToPage starts a Scroller animation
 * that computeScroll advances and reports the new page to the ProgressListener.
 */
package com.pelvivik.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class MMScrollLayout extends ViewGroup {

	private VelocityTracker velocityTracker;
	private Scroller scroller;
	private int initialPage = 0;
	private int currentPage;
	private float lastTouchX;
	private ProgressListener pageListener;

	public MMScrollLayout(Context context) {
		super(context);
		init(context);
	}
	public MMScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public MMScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		currentPage = initialPage;
		scroller = new Scroller(context);
	}

	/**
	 * Blocks a step only when it heads past an end: leftward at scrollX 0, or rightward at the
	 * last page's offset. For example, with 3 children and width 500, rightward drags stop once
	 * scrollX reaches 1000.
	 */
	private boolean canScrollBy(int xScrollOffset) {
		return (getScrollX() > 0 || xScrollOffset >= 0) && 
				(getScrollX() < (getChildCount() - 1) * getWidth() || xScrollOffset <= 0);
	}

	public void snapToNearestPage() {
		int pageWidth = getWidth();
		// Adding half a page rounds to the nearest page. For example, width 500 and scrollX 760
		// give (760+250)/500 = 2.
		int nearestPageIndex = (getScrollX() + (pageWidth / 2)) / pageWidth;
		snapToPage(nearestPageIndex);
	}

	public void snapToPage(int whichPage) {
		// Clamped to 0 through childCount-1. With no children, max(0, -1) gives 0.
		whichPage = Math.max(0, Math.min(whichPage, getChildCount() - 1));
		// When the content already sits at the page's offset, neither currentPage nor the listener
		// is updated.
		if (getScrollX() != (getWidth() * whichPage)) {
			int distance = getWidth() * whichPage - getScrollX();
			// The duration is twice the distance in ms, so 300 px takes 600 ms.
			scroller.startScroll(getScrollX(), 0, distance, 0, Math.abs(distance) * 2);
			currentPage = whichPage;
			invalidate();
			if (pageListener != null) {
				pageListener.onProgress(currentPage);
			}
		}
	}

	public void setPageListener(ProgressListener pageListener) {
		this.pageListener = pageListener;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Each frame scrolls to the Scroller's position and asks for another draw until the
			// animation ends.
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				final int childWidth = child.getMeasuredWidth();
				child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Keeps the current page in view after a size change, using the new width.
		scrollTo(currentPage * width, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float x = event.getX();
		int velocityX = 0;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A tracker is obtained on down only when none exists. Later moves are added to it
			// only when they scroll.
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			if (!scroller.isFinished()) {
				// Touching during a snap stops the content where it is.
				scroller.abortAnimation();
			}
			lastTouchX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive delta, which scrolls towards later pages.
			int deltaX = (int) (lastTouchX - x);
			if (canScrollBy(deltaX)) {
				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
				}
				// lastTouchX advances only when the step is applied, so a blocked distance carries
				// over to the next move.
				lastTouchX = x;
				scrollBy(deltaX, 0);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
				velocityTracker.computeCurrentVelocity(1000);
				velocityX = (int) velocityTracker.getXVelocity();
			}
			// Velocity is in px per second because of computeCurrentVelocity(1000). A positive
			// value is a rightward fling, which goes back one page.
			if (velocityX > 600 && currentPage > 0) {
				Log.e("MMScrollLayout", "snap left");
				snapToPage(currentPage - 1);
			} else if (velocityX < -600 && currentPage < getChildCount() - 1) {
				Log.e("MMScrollLayout", "snap right");
				snapToPage(currentPage + 1);
			} else {
				snapToNearestPage();
			}
			if (velocityTracker != null) {
				// The tracker is recycled and cleared so the next down obtains a fresh one.
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		default:
			break;
		}
		return true;
	}
}

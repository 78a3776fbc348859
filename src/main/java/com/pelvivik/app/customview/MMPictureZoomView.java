/*
 * Shows one bitmap that can be dragged with one finger and pinch-zoomed with two, between a fitted
 * minimum scale and four times that. onTouchEvent only updates state (zoomMode, scale, scaleRatio,
 * midpoint, moveDx and moveDy) and calls invalidate. onDraw picks a drawing routine by zoomMode,
 * and each routine rebuilds the matrix and writes back offsetX and offsetY. The fit and scale
 * routines also write contentWidth and contentHeight, which later touch events use to clamp drags.
 * onLayout must record viewWidth and viewHeight before the first fitted draw.
 */
package com.pelvivik.app.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MMPictureZoomView extends View {

	private Bitmap bitmap;
	private Matrix matrix;
	private float scale;    //放大倍数
	private float minScale; //最小放大倍数
	private float offsetX;  //bitmap左上角在画布上的x坐标
	private float offsetY;  //bitmap左上角在画布上的y坐标
	private float midX;     //两手指的中点x坐标
	private float midY;     //两手指的中点y坐标
	private int viewWidth, viewHeight;
	private float contentWidth; //放大后的内容宽度
	private float contentHeight;
	/**
	 * Drawing modes. Once a gesture has moved the mode away from NONE, no code in this class sets
	 * it back.
	 */
	private static final int NONE = 1;
	private static final int SCALE_ENLARGE = 2;
	private static final int SCALE_REDUCE = 3;
	private static final int MOVE = 4;
	private int zoomMode;
	/**
	 * Stamped on every first-finger down. ACTION_UP compares the current time with it to detect a
	 * tap.
	 */
	public long lastDownTime = 0;
	private double lastFingerDistance; //上一次两手指的距离
	private float scaleRatio; //两手指放大倍数
	private float moveDx;  //手指滑动在x轴上的偏移量
	private float moveDy; //手指滑动在y轴上的偏移量
	private float lastTouchX;
	private float lastTouchY;
	private ActionCallback pictureFinishListener;

	public MMPictureZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		matrix = new Matrix();
		// -1 means no earlier single-finger position is known, so the next move only records a
		// reference point.
		lastTouchX = -1;
		lastTouchY = -1;
		zoomMode = NONE;
	}
	/**
	 * Straight-line distance between pointers 0 and 1. For example, fingers at (0,0) and (30,40)
	 * are 50 px apart. It needs at least two pointers.
	 */
	private double getFingerDistance(MotionEvent motionEvent) {
		float spanX = Math.abs(motionEvent.getX(0) - motionEvent.getX(1));
		float spanY = Math.abs(motionEvent.getY(0) - motionEvent.getY(1));
		return Math.sqrt(spanX * spanX + spanY * spanY);
	}
	/**
	 * 计算图片经过移动放大缩放后的大小和位置
	 * @param canvas
	 */
	private void drawScaled(Canvas canvas) {
		matrix.reset();
		matrix.postScale(scale, scale);
		float tranX = 0;
		float scaleWidth = scale * bitmap.getWidth();
		float tranY = 0;
		float scaleHeight = scale * bitmap.getHeight();
		// The previous draw's contentWidth decides this. Content narrower than the view is
		// centred, using the new scaled width.
		if (contentWidth < viewWidth) {
			tranX = (viewWidth - scaleWidth) / 2;
		} else {
			// The old left edge is scaled around the finger midpoint: new = old*ratio +
			// mid*(1-ratio). For example, an offset of -100 with ratio 1.2 and midX 300 gives -120
			// - 60 = -180.
			float offsetX = (this.offsetX * scaleRatio + midX * (1 - scaleRatio));
			// Clamped so that no gap opens at the left (offset above 0) or at the right (right
			// edge inside the view).
			if (offsetX > 0) {
				tranX = 0;
			} else if (viewWidth - offsetX > scaleWidth) {
				tranX = (viewWidth - scaleWidth);
			} else {
				tranX = offsetX;
			}
		}
		if (contentHeight < viewHeight) {
			tranY = (viewHeight - scaleHeight) / 2;
		} else {
			float offsetY = (this.offsetY * scaleRatio + midY * (1 - scaleRatio));
			if (offsetY > 0) {
				tranY = 0;
			} else if (viewHeight - offsetY > scaleHeight) {
				tranY = (viewHeight - scaleHeight);
			} else {
				tranY = offsetY;
			}
		}
		matrix.postTranslate(tranX, tranY);
		// Kept for the next drag clamp and the next scale step.
		offsetX = tranX;
		offsetY = tranY;
		contentWidth = scaleWidth;
		contentHeight = scaleHeight;
		canvas.drawBitmap(bitmap, matrix, null);
	}
	/**
	 * 计算图片在移动后的位置
	 * @param canvas
	 */
	private void drawDragged(Canvas canvas) {
		// moveDx and moveDy are added to the offsets on every draw in MOVE mode, not once per
		// touch event.
		matrix.reset();
		float tranX = offsetX + moveDx;
		float tranY = offsetY + moveDy;
		matrix.postScale(scale, scale);
		matrix.postTranslate(tranX, tranY);
		offsetX = tranX;
		offsetY = tranY;
		canvas.drawBitmap(bitmap, matrix, null);
	}
	/**
	 * 计算两手指的中点
	 */
	private void computeMidPoint(MotionEvent motionEvent) {
		float x0 = motionEvent.getX(0);
		float y0 = motionEvent.getY(0);
		float x1 = motionEvent.getX(1);
		float y1 = motionEvent.getY(1);
		// For example, fingers at (100,200) and (300,400) give a midpoint of (200,300).
		midX = (x0 + x1) / 2;
		midY = (y0 + y1) / 2;
	}
	/**
	 * 计算图片在初始化是压缩程度,用于初始显示适配View的大小
	 * @param canvas
	 */
	private void drawFitToView(Canvas canvas) {
		if (bitmap != null) {
			matrix.reset();
			float tranx;
			float trany;
			float zoomRatio;
			int imageWidth = bitmap.getWidth();
			int imageHeight = bitmap.getHeight();
			// Only shrinks. An image larger than the view on either axis is scaled down by the
			// tighter ratio, and a smaller image is drawn at 1:1 and centred.
			if (imageWidth > viewWidth || imageHeight > viewHeight) {
				//以图片的长清边进行压缩，令图片在View中完全可见
				if ((float) imageWidth / viewWidth > (float) imageHeight / viewHeight) {
					zoomRatio = (float) viewWidth / (imageWidth * 1.0f);
					matrix.postScale(zoomRatio, zoomRatio);
					trany = (viewHeight - imageHeight * zoomRatio) / 2;
					matrix.postTranslate(0, trany);
					offsetY = trany;
					// The fitted scale becomes the lower bound for pinching and the base of the 4x
					// upper bound.
					minScale = zoomRatio;
					scale = zoomRatio;
				} else {
					zoomRatio = (float) viewHeight / (imageHeight * 1.0f);
					matrix.postScale(zoomRatio, zoomRatio);
					tranx = (viewWidth - imageWidth * zoomRatio) / 2;
					matrix.postTranslate(tranx, 0);
					offsetX = tranx;
					minScale = zoomRatio;
					scale = zoomRatio;
				}
				contentWidth = imageWidth * minScale;
				contentHeight = imageHeight * minScale;
			} else {
				tranx = (viewWidth - bitmap.getWidth()) / 2.0f;
				trany = (viewHeight - bitmap.getHeight()) / 2.0f;
				matrix.postTranslate(tranx, trany);
				offsetX = tranx;
				offsetY = trany;
				minScale = 1.0f;
				scale = 1.0f;
				contentWidth = imageWidth;
				contentHeight = imageHeight;
			}
			canvas.drawBitmap(bitmap, matrix, null);
		}
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap != null && matrix != null) {
			// NONE and unknown modes fall through to the drawBitmap after the switch. The scale
			// and drag cases return because their routines have already drawn.
			switch (zoomMode) {
			case MMPictureZoomView.NONE:
				drawFitToView(canvas);
				break;
			case MMPictureZoomView.SCALE_ENLARGE:
			case MMPictureZoomView.SCALE_REDUCE:
				drawScaled(canvas);
				return;
			case MMPictureZoomView.MOVE:
				drawDragged(canvas);
				return;
			default:
				break;
			}
			canvas.drawBitmap(bitmap, matrix, null);
		} else {
			System.out.println("pictureZoomView Draw bitmap is null……");
		}
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Sizes are refreshed only when the bounds change. Both the fit and the drag clamps
		// compare against them.
		if (changed) {
			viewWidth = getWidth();
			viewHeight = getHeight();
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		switch (motionEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastDownTime = System.currentTimeMillis();
			break;

		case MotionEvent.ACTION_UP:
			lastTouchX = -1f;
			lastTouchY = -1f;
			// Any press released within 200 ms counts as a tap, whatever the movement.
			if ((System.currentTimeMillis() - lastDownTime < 200) && pictureFinishListener != null) {
				pictureFinishListener.onComplete();
			}
			break;

		case MotionEvent.ACTION_POINTER_UP:
			// The count still includes the finger being lifted, so 2 means one finger stays.
			// Resetting the reference stops that finger's next move from jumping by the gap
			// between the two fingers.
			if (motionEvent.getPointerCount() == 2) {
				lastTouchX = -1f;
				lastTouchY = -1f;
			}
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			// The count includes the new finger. The baseline distance for pinching is taken when
			// the second finger lands.
			if (motionEvent.getPointerCount() == 2) {
				lastFingerDistance = getFingerDistance(motionEvent);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (motionEvent.getPointerCount() == 1) {
				float curTouchX = motionEvent.getX();
				float curTouchY = motionEvent.getY();
				// The first move after a reset only sets the reference point, so its delta is
				// zero.
				if (lastTouchX == -1 && lastTouchY == -1) {
					lastTouchX = curTouchX;
					lastTouchY = curTouchY;
				}
				zoomMode = MOVE;
				moveDx = curTouchX - lastTouchX;
				moveDy = curTouchY - lastTouchY;
				// A step is dropped on an axis if it would push the left or top edge past 0, or
				// the right or bottom edge inside the view. For example, offsetX -50 with moveDx
				// 80 gives 30 > 0, so moveDx becomes 0. An image smaller than the view on an axis
				// can never be dragged along it.
				if (offsetX + moveDx > 0) {
					moveDx = 0;
				} else if (viewWidth - (offsetX + moveDx) > contentWidth) {
					moveDx = 0;
				}
				if (offsetY + moveDy > 0) {
					moveDy = 0;
				} else if (viewHeight - (offsetY + moveDy) > contentHeight) {
					moveDy = 0;
				}
				invalidate();
				lastTouchX = curTouchX;
				lastTouchY = curTouchY;
			} else if (motionEvent.getPointerCount() == 2) {
				computeMidPoint(motionEvent);
				double curFingerDistance = getFingerDistance(motionEvent);
                // Direction comes from comparing with the distance at the last applied step.
                if (curFingerDistance > lastFingerDistance) {
                    zoomMode = SCALE_ENLARGE;
                } else {
                    zoomMode = SCALE_REDUCE;
                }
                // Steps are skipped while the scale already sits at its bound in the pinch
                // direction, and lastFingerDistance then stays at the last applied step.
                if ((zoomMode == SCALE_ENLARGE && scale < minScale * 4) || (zoomMode == SCALE_REDUCE && scale > minScale)) {
	                // For example, fingers moving from 200 to 250 px apart give ratio 1.25. A
	                // scale of 1.0 with minScale 0.5 becomes 1.25, below the 2.0 cap.
	                scaleRatio = (float) (curFingerDistance / lastFingerDistance);

	                scale = scale * scaleRatio;
	                if (scale > minScale * 4) {
	            	    scale = minScale * 4;
	                } else if (scale < minScale) {
		                scale = minScale;
	                }
	                invalidate();
	                lastFingerDistance = curFingerDistance;
                }
			}
			break;

		default:
			break;
		}
		// Consumes every event so that later moves and ups keep arriving at this view.
		return true;
	}

	/**
	 * zoomMode, scale and offsets are not reset here, and the image is fitted again only while
	 * zoomMode is NONE.
	 */
	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	public void setOnPictureFinishListener(ActionCallback pictureFinishListener) {
		this.pictureFinishListener = pictureFinishListener;
	}
}

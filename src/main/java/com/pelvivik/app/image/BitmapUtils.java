/*
 * Decodes image files into bitmaps. It first tries full size; if memory runs out, it decodes again
 * with a sample size taken from the image width against a target width that shrinks after each
 * OutOfMemoryError.
 */
package com.pelvivik.app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelvivik.app.application.MMApplication;

public class BitmapUtils {
	
	/** 
	 * 根据描述信息、请求width计算scale（原大小 / 指定大小）
	 * @param options 图片原尺寸 
	 * @param reqWidth 指定的 
	 * @return 缩放系数
	 * 			1：原尺寸
	 * 			2：原来的 1/2
	 * 			3：原来的 1/3
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth) {
		// 图片原宽度
		final int width = options.outWidth;
		/*
		 * 指定的sz(屏幕宽-padding)
		 * 可保证，图片小时，原尺寸显示\且
		 * 图片大时，等比缩小完成显示。
		 * 默认1：原尺寸
		 */
		int sampleSize = 1;

		if (width > reqWidth) {
			// The width ratio is rounded, e.g. 3000 against 1070 is 2.80, so 3; a width at or
			// below reqWidth keeps 1.
			sampleSize = Math.round((float) width / (float) reqWidth);
		}
		return sampleSize;
	}
	
	private Bitmap decodeWithRetry(int screenWidth, String imagePath){
		Bitmap bitmap = null;
		try {
			bitmap = decodeSampled(imagePath, screenWidth);
		}catch (OutOfMemoryError e) {
			System.out.println("图片内存溢出");
			// Each further OutOfMemoryError retries 5 pixels narrower, so the sample size never
			// drops as the target shrinks.
			return decodeWithRetry(screenWidth - 5, imagePath );
		}
		return bitmap;
	}

	public static Bitmap decodeSampled(String imagePath, final int screenWidth){
		// 获取图片的描述信息
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass fills only the bounds without allocating pixels, which gives
		// calculateInSampleSize its outWidth.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		// 屏幕宽，获取最佳缩放系数
		options.inSampleSize = BitmapUtils.calculateInSampleSize(options, screenWidth);
		// 按缩放系数真正解码
		options.inJustDecodeBounds = false;
		
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(imagePath, options);
		} catch (OutOfMemoryError e) {
			System.out.println("图片内存溢出");
			throw e; // decodeWithRetry retries narrower
		}catch (Exception e) {
			bitmap = null;
		}
		return bitmap;
	}
	
	/**
	 * 根据路径，转bitmap
	 * 内存不足时按屏幕宽度缩放后重新解码
	 * 
	 * @param imagePath
	 */
	public Bitmap decodeFile(String imagePath) {
		Bitmap bitmap = null;
		try {
			try {
				Bitmap bpm = BitmapFactory.decodeFile(imagePath);
				if(bpm != null) {
					bitmap = bpm;
				}
			} catch (OutOfMemoryError e) {
				// The full-size decode ran out of memory, so this falls back to sampled decoding
				// that starts 10 pixels under the screen width.
				bitmap = decodeWithRetry(MMApplication.screenWidth - 10, imagePath);
			}
		} catch (Exception e) {
		}
		return bitmap;
	}

}

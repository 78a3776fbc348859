/*
 * Loads bitmaps from files scaled to a size limit, and writes bitmaps to streams or files. Each
 * loader first decodes only the bounds, then derives an inSampleSize from them so the decoder
 * shrinks the image cheaply, and then rescales it exactly with a Matrix. The save helpers build on
 * each other: the file helpers open a stream, and the stream helpers compress into it.
 */
package com.pelvivik.app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {

	/**
	 * Decodes the image at the path so that its longer side is at most maxSize pixels. A maxSize
	 * below 1 means no size limit. Returns null if the file is missing, decoding throws, or memory
	 * runs out.
	 */
	public static Bitmap loadScaledBitmap(String imagePath, int maxSize) {
		Bitmap bitmap = null;
		try {
			if (new File(imagePath).exists()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				if (maxSize < 1) {
					options.inJustDecodeBounds = false;
					bitmap = BitmapFactory.decodeFile(imagePath, options);
				} else {
					options.inJustDecodeBounds = true;
					// With inJustDecodeBounds true, only outWidth and outHeight are filled. They
					// stay below 1 when the file cannot be decoded, which leaves bitmap null.
					BitmapFactory.decodeFile(imagePath, options);
					int side = Math.max(options.outWidth, options.outHeight);
					if (side >= 1) {
						// The decoder treats a sample size below 2 as 1 and rounds other sizes
						// down to a power of two, so the matrix step finishes the job. For
						// example, a 3000 by 2000 image with maxSize 1000 gets sample 3, decodes
						// at 1500 by 1000, and is then scaled by 0.667 to 1000 by 667.
						int sampleSize = side / maxSize;
						options.inJustDecodeBounds = false;
						options.inSampleSize = sampleSize;
						bitmap = BitmapFactory.decodeFile(imagePath, options);
						int decodedSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
						// Images already within the limit are returned as decoded and are never
						// enlarged.
						if (decodedSide > maxSize) {
							float scale = (float) maxSize / decodedSide;
							Matrix matrix = new Matrix();
							matrix.postScale(scale, scale);
							bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
									bitmap.getHeight(), matrix, true);
						}
					}
				}
			}
		} catch (OutOfMemoryError e) {
			System.out.println("MMImageUtil OutOfMemoryError ");
		} catch (Exception e) {
		}
		return bitmap;
	}

	/**
	 * longerEdge chooses which edge is measured against edgeSize: the longer edge when true, the
	 * shorter edge when false.
	 */
	public static Bitmap loadBitmapByEdge(String imagePath, int edgeSize, boolean longerEdge) {
		BitmapFactory.Options options = null;
		Bitmap bitmap = null;
		if (!TextUtils.isEmpty(imagePath)) {
			options = new BitmapFactory.Options();
		} else {
			return null;
		}
		if (edgeSize < 1) {
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(imagePath, options);
		} else {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);
			int side;
			if (longerEdge)
				side = Math.max(options.outWidth, options.outHeight);
			else
				side = Math.min(options.outWidth, options.outHeight);
			if (side >= 1) {
				try {
					// For example, with the shorter edge chosen, a 4000 by 3000 image and edgeSize
					// 600 give sample 5, which is rounded to 4. The decoder produces 1000 by 750,
					// and the matrix scales that by 0.8 to 800 by 600.
					int sampleSize = side / edgeSize;
					options.inJustDecodeBounds = false;
					options.inSampleSize = sampleSize;
					bitmap = BitmapFactory.decodeFile(imagePath, options);
					int decodedSide;
					if (longerEdge)
						decodedSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
					else
						decodedSide = Math.min(bitmap.getWidth(), bitmap.getHeight());
					// This scale is applied even when the edge is already smaller than edgeSize,
					// so small images are enlarged to reach it.
					float scale = (float) edgeSize / decodedSide;
					Matrix matrix = new Matrix();
					matrix.postScale(scale, scale);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				} catch (OutOfMemoryError e) {
					LogUtil.log(e.getMessage());
				} catch (Exception e) {
					LogUtil.log(e.getMessage());
				}
			}
		}
		return bitmap;
	}

	public static boolean saveBitmap(Bitmap bitmap, int quality, Bitmap.CompressFormat format, FileOutputStream outputStream) {
		boolean flag = false;
		if (outputStream != null)
			try {
				if ((quality < 0) || (quality > 100))
					quality = 100;
				// The caller's stream is flushed but not closed, so the caller must close it. The
				// method returns true once compress and flush finish without throwing.
				BufferedOutputStream bufferedStream = new BufferedOutputStream(outputStream);
				bitmap.compress(format, quality, bufferedStream);
				bufferedStream.flush();
				flag = true;
			} catch (Exception e) {
				LogUtil.log(e.getMessage());
			}
		return flag;
	}

	public static boolean saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, FileOutputStream outputStream) {
		return saveBitmap(bitmap, 100, format, outputStream);
	}

	/**
	 * Creates any missing parent folders first. When noMedia is true, a .nomedia file is also
	 * placed beside the image.
	 */
	public static boolean saveBitmapToFile(Bitmap bitmap, String filePath, Bitmap.CompressFormat format, boolean noMedia) {
		boolean flag = false;
		try {
			File file = new File(filePath);
			// A path with no parent folder makes getParentFile return null; the resulting
			// exception is caught and false is returned.
			if (!file.getParentFile().exists())
				file.getParentFile().mkdirs();
			if (noMedia) {
				// a .nomedia marker keeps the folder out of the media scanner
				String noMediaPath = file.getParent() + File.separator + ".nomedia";
				File noMediaFile = new File(noMediaPath);
				if (!noMediaFile.exists())
					noMediaFile.createNewFile();
			}
			// try-with-resources closes the file stream after saveBitmap flushes it, even when
			// compression throws.
			try (FileOutputStream fileStream = new FileOutputStream(new File(filePath))) {
				flag = saveBitmap(bitmap, format, fileStream);
			}
		} catch (Exception e) {
			LogUtil.log(e.getMessage());
		}
		return flag;
	}

	public static boolean saveBitmapToFile(Bitmap bitmap, String filePath, boolean noMedia) {
		return saveBitmapToFile(bitmap, filePath, Bitmap.CompressFormat.JPEG, noMedia);
	}

	public static Bitmap loadBitmapScaled(String imagePath, int reqWidth) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = null;
		if (!TextUtils.isEmpty(imagePath))
			options = new BitmapFactory.Options();
		else
			return null;
		if (reqWidth < 1) {
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(imagePath, options);
		} else {
			try {
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imagePath, options);
				int sampleSize = 1;
				// Only width is considered. The sample shrinks wide images, and the matrix then
				// sets the width to exactly reqWidth, enlarging narrower ones: width 1000 with
				// reqWidth 400 is sampled by 2 to 500 and then scaled by 0.8 to 400, while width
				// 200 is doubled.
				if (options.outWidth > reqWidth)
					sampleSize = options.outWidth / reqWidth;
				options.inJustDecodeBounds = false;
				options.inSampleSize = sampleSize;
				bitmap = BitmapFactory.decodeFile(imagePath, options);
				float scale = (float) reqWidth / bitmap.getWidth();
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			} catch (OutOfMemoryError e) {
				LogUtil.log(e.getMessage());
			} catch (Exception e) {
				LogUtil.log(e.getMessage());
			}
		}
		return bitmap;
	}
}

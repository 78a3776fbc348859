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
	 * Decodes the image at the path so that its longer side is at most paramInt pixels. A paramInt
	 * below 1 means no size limit. Returns null if the file is missing, decoding throws, or memory
	 * runs out.
	 */
	public static Bitmap loadScaledBitmap(String paramString, int paramInt) {
		Bitmap localBitmap = null;
		try {
			if (new File(paramString).exists()) {
				BitmapFactory.Options localOptions = new BitmapFactory.Options();
				if (paramInt < 1) {
					localOptions.inJustDecodeBounds = false;
					localBitmap = BitmapFactory.decodeFile(paramString, localOptions);
				} else {
					// This bounds-only pass fills outWidth and outHeight without allocating
					// pixels, so the sample size can be chosen before the real decode.
					localOptions.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(paramString, localOptions);
					int i = Math.max(localOptions.outWidth, localOptions.outHeight);
					// A failed bounds decode leaves outWidth and outHeight at -1, so nothing is
					// decoded and null is returned.
					if (i >= 1) {
						// BitmapFactory rounds the sample size down to a power of two. For
						// example, 3000 / 1000 = 3 is applied as 2, which decodes a 1500 px image.
						int j = i / paramInt;
						localOptions.inJustDecodeBounds = false;
						localOptions.inSampleSize = j;
						localBitmap = BitmapFactory.decodeFile(paramString, localOptions);
						int k = Math.max(localBitmap.getWidth(), localBitmap.getHeight());
						// Power-of-two sampling can overshoot the limit. This exact scale closes
						// the gap: in the example above, 1000 / 1500 scales 1500 px down to 1000
						// px.
						if (k > paramInt) {
							float f = (float) paramInt / k;
							Matrix localMatrix = new Matrix();
							localMatrix.postScale(f, f);
							localBitmap = Bitmap.createBitmap(localBitmap, 0, 0, localBitmap.getWidth(),
									localBitmap.getHeight(), localMatrix, true);
						}
					}
				}
			}
		} catch (OutOfMemoryError localOutOfMemoryError) {
			System.out.println("MMImageUtil OutOfMemoryError ");
		} catch (Exception localException) {
		}
		return localBitmap;
	}

	/**
	 * paramBoolean chooses which edge is measured against paramInt: the longer edge when true, the
	 * shorter edge when false.
	 */
	public static Bitmap loadBitmapByEdge(String paramString, int paramInt, boolean paramBoolean) {
		BitmapFactory.Options localOptions = null;
		Bitmap localBitmap = null;
		if (!TextUtils.isEmpty(paramString)) {
			localOptions = new BitmapFactory.Options();
		} else {
			return null;
		}
		if (paramInt < 1) {
			localOptions.inJustDecodeBounds = false;
			localBitmap = BitmapFactory.decodeFile(paramString, localOptions);
		} else {
			localOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(paramString, localOptions);
			int i;
			if (paramBoolean)
				i = Math.max(localOptions.outWidth, localOptions.outHeight);
			else
				i = Math.min(localOptions.outWidth, localOptions.outHeight);
			if (i >= 1) {
				try {
					int j = i / paramInt;
					localOptions.inJustDecodeBounds = false;
					localOptions.inSampleSize = j;
					localBitmap = BitmapFactory.decodeFile(paramString, localOptions);
					int k;
					if (paramBoolean)
						k = Math.max(localBitmap.getWidth(), localBitmap.getHeight());
					else
						k = Math.min(localBitmap.getWidth(), localBitmap.getHeight());
					// This scale is applied even when the edge is already smaller than paramInt,
					// so small images are enlarged to reach it.
					float f = (float) paramInt / k;
					Matrix localMatrix = new Matrix();
					localMatrix.postScale(f, f);
					localBitmap = Bitmap.createBitmap(localBitmap, 0, 0, localBitmap.getWidth(), localBitmap.getHeight(), localMatrix, true);
				} catch (OutOfMemoryError localOutOfMemoryError) {
					LogUtil.log(localOutOfMemoryError.getMessage());
				} catch (Exception localException) {
					LogUtil.log(localException.getMessage());
				}
			}
		}
		return localBitmap;
	}

	/**
	 * Quality outside 0..100 is replaced by 100. The stream is flushed but left open, so the
	 * caller still owns it. The result only shows whether an exception was thrown; the value
	 * returned by compress is not used.
	 */
	public static boolean saveBitmap(Bitmap paramBitmap, int paramInt, Bitmap.CompressFormat paramCompressFormat, FileOutputStream paramFileOutputStream) {
		boolean flag = false;
		if (paramFileOutputStream != null)
			try {
				if ((paramInt < 0) || (paramInt > 100))
					paramInt = 100;
				BufferedOutputStream localBufferedOutputStream = new BufferedOutputStream(paramFileOutputStream);
				paramBitmap.compress(paramCompressFormat, paramInt, localBufferedOutputStream);
				localBufferedOutputStream.flush();
				flag = true;
			} catch (Exception localException) {
				LogUtil.log(localException.getMessage());
			}
		return flag;
	}

	public static boolean saveBitmap(Bitmap paramBitmap, Bitmap.CompressFormat paramCompressFormat, FileOutputStream paramFileOutputStream) {
		return saveBitmap(paramBitmap, 100, paramCompressFormat, paramFileOutputStream);
	}

	/**
	 * Creates any missing parent folders first. When paramBoolean is true, a .nomedia file is also
	 * placed beside the image.
	 */
	public static boolean saveBitmapToFile(Bitmap paramBitmap, String paramString, Bitmap.CompressFormat paramCompressFormat, boolean paramBoolean) {
		boolean flag = false;
		try {
			File localFile = new File(paramString);
			if (!localFile.getParentFile().exists())
				localFile.getParentFile().mkdirs();
			if (paramBoolean) {
				// a .nomedia marker keeps the folder out of the media scanner
				String str = localFile.getParent() + File.separator + ".nomedia";
				File localFile2 = new File(str);
				if (!localFile2.exists())
					localFile2.createNewFile();
			}
			try (FileOutputStream localFileOutputStream = new FileOutputStream(new File(paramString))) {
				flag = saveBitmap(paramBitmap, paramCompressFormat, localFileOutputStream);
			}
		} catch (Exception localException) {
			LogUtil.log(localException.getMessage());
		}
		return flag;
	}

	/**
	 * Always writes JPEG at quality 100.
	 */
	public static boolean saveBitmapToFile(Bitmap paramBitmap, String paramString, boolean paramBoolean) {
		return saveBitmapToFile(paramBitmap, paramString, Bitmap.CompressFormat.JPEG, paramBoolean);
	}

	public static Bitmap loadBitmapScaled(String paramString, int paramInt) {
		Bitmap localBitmap = null;
		BitmapFactory.Options localOptions = null;
		if (!TextUtils.isEmpty(paramString))
			localOptions = new BitmapFactory.Options();
		else
			return null;
		if (paramInt < 1) {
			localOptions.inJustDecodeBounds = false;
			localBitmap = BitmapFactory.decodeFile(paramString, localOptions);
		} else {
			try {
				localOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(paramString, localOptions);
				int i = 1;
				if (localOptions.outWidth > paramInt)
					i = localOptions.outWidth / paramInt;
				localOptions.inJustDecodeBounds = false;
				localOptions.inSampleSize = i;
				localBitmap = BitmapFactory.decodeFile(paramString, localOptions);
				// Only the width sets the factor, and the height keeps its aspect ratio. For
				// example, 800x600 scaled to 400 gives 0.5 and an image of 400x300.
				float f = (float) paramInt / localBitmap.getWidth();
				Matrix localMatrix = new Matrix();
				localMatrix.postScale(f, f);
				localBitmap = Bitmap.createBitmap(localBitmap, 0, 0, localBitmap.getWidth(), localBitmap.getHeight(), localMatrix, true);
			} catch (OutOfMemoryError localOutOfMemoryError) {
				LogUtil.log(localOutOfMemoryError.getMessage());
			} catch (Exception localException) {
				LogUtil.log(localException.getMessage());
			}
		}
		return localBitmap;
	}
}

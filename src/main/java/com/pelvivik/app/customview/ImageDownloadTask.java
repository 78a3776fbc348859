/*
 * Downloads one image off the UI thread for a MMAsynDownLoadcImageView. It takes a URL and a local
 * file path, decodes the image, rounds it when flgRound is set and saves it to that path. It
 * returns the URL and the bitmap. On the UI thread the result is applied only if the view's
 * imageUrl still matches, so results for a view that has moved on to another URL are dropped.
 */
package com.pelvivik.app.customview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.pelvivik.app.image.ImageUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageDownloadTask extends AsyncTask<String[], Void, Object[]> {

	final MMAsynDownLoadcImageView view;

	ImageDownloadTask(MMAsynDownLoadcImageView view) {
		this.view = view;
	}

	/**
	 * Shows the downloaded bitmap only if the view still expects the same image URL.
	 */
	protected void deliverResult(Object[] params) {
		if (String.valueOf(params[0]).equals(view.imageUrl)) {
			if (params[1] != null) {
				view.setFlgCheckImg(true);
				view.setBitmap((Bitmap) params[1]);
			} else {
				view.showFailMark();
			}
		}
	}

	protected Object[] downloadBitmap(String[]... params) {
		String[] paramsArray = params[0];
		// Slot 0 always holds the URL for the match in deliverResult. Slot 1 stays null after any
		// exception or OutOfMemoryError, which leads to showFailMark.
		Object[] object = new Object[2];
		object[0] = paramsArray[0];
		try {
			URL mURL = new URL(paramsArray[0]);
			HttpURLConnection mHttpURLConnection = (HttpURLConnection) mURL.openConnection();
			mHttpURLConnection.setDoInput(true);
			mHttpURLConnection.connect();
			InputStream inputStream = mHttpURLConnection.getInputStream();
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
				if (view.flgRound) {
					bitmap = view.toCircleBitmap(bitmap);
				}
				object[1] = bitmap;
				boolean saved = ImageUtil.saveBitmapToFile(bitmap, paramsArray[1], view.cacheFormat, true);
				// When the view has a width or size limit and the save succeeded, the bitmap in
				// slot 1 is replaced by the view's own decode of the saved file.
				if ((view.limitWidth > 0 || view.limitSize > 0) && saved) {
					object[1] = view.decodeLocalBitmap(paramsArray[1]);
				}
			} catch (OutOfMemoryError e1) {
				System.out.println("图片过大溢出");
			} finally {
				inputStream.close();
				mHttpURLConnection.disconnect();
			}
		} catch (Exception e) {

		}
		return object;
	}

	@Override
	protected Object[] doInBackground(String[]... params) {
		return downloadBitmap(params);
	}

	@Override
	protected void onPostExecute(Object[] result) {
		deliverResult(result);
	}
}

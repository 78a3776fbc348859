// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXMediaMessage (title, description,
// thumbnail and the shared object).
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public WXWebpageObject mediaObject;

	/**
	 * Only web pages here; the WeChat SDK's constructor takes any IMediaObject.
	 */
	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public void setThumbImage(Bitmap bitmap) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
			thumbData = out.toByteArray();
		} catch (Exception e) {
			Log.e("WXMediaMessage", "put thumb failed", e);
		}
	}
}

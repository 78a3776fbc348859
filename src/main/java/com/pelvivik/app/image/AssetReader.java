/*
 * Reads a text file from the app's assets through the context passed to the constructor and
 * returns its content decoded as UTF-8.
 */
package com.pelvivik.app.image;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class AssetReader {

	private Context context;
	
	public AssetReader(Context context){
		this.context = context;
	}

	/**
	 * 读取assets中的文本文件
	 */
	public String readAsset(String fileName) {
		InputStream is = null;
		String result = "";
		try {
			// 得到资源管理器对象
			AssetManager assetMg = context.getResources().getAssets();
			// 通过管理器打开文件并读取
			is = assetMg.open(fileName);
			// The buffer is sized by available(), and the loop reads until that many bytes arrive
			// or the stream ends; only the bytes actually read are decoded. Any failure returns
			// "".
			int len = is.available();

			byte[] buf = new byte[len];
			int off = 0, n;
			while (off < len && (n = is.read(buf, off, len - off)) != -1)
				off += n;

			result = EncodingUtils.getString(buf, 0, off, "utf-8");

		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}

/*
 * Downloads one URL to a local file on an AsyncTask and reports start, percent progress and the
 * result to an optional DownloadListener. startDownload records the target path and executes the
 * task with the URL. doInBackground runs download, whose publishProgress calls reach
 * onDownloadProgress on the main thread, and onPostExecute passes the result to onFinish. The
 * result is the content length on success and 0 on failure or stop. The volatile stopped flag is
 * the state shared between the caller and the download loop; set the listener before startDownload
 * so that onTaskStart is delivered.
 */
package com.pelvivik.app.image;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class DownloadTask extends AsyncTask<String, Integer, Integer> {
	
	protected Integer download(String... params) {
		
		// 下载结果
		int result = 0; 
		
		InputStream is = null;
		OutputStream fos = null;
		HttpURLConnection con = null;
		
		File file = new File(filePath);

		if (!file.getParentFile().exists()) {
			
			file.getParentFile().mkdirs();
			
		}

		try {
			// 中文路径修正问题（不能乱码）
			String encodeUrl = URLEncoder.encode(params[0], "utf-8"); 
			// Encoding the whole URL also escapes its separators, so these lines restore them. %25
			// is undone last so that escapes already present come back intact: an input %20
			// becomes %2520 and returns to %20 without being decoded further.
			encodeUrl = encodeUrl.replaceAll("\\+", "%20");  
			encodeUrl = encodeUrl.replaceAll("%3A", ":");  
			encodeUrl = encodeUrl.replaceAll("%2F", "/"); 
			encodeUrl = encodeUrl.replaceAll("%3F", "?");
			encodeUrl = encodeUrl.replaceAll("%3D", "=");
			encodeUrl = encodeUrl.replaceAll("%26", "&");
			encodeUrl = encodeUrl.replaceAll("%25", "%");

			URL url = new URL(encodeUrl);
			
			
			con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(20 * 1000);
			con.setRequestProperty("Accept-Encoding", "identity");
			con.setDoInput(true);
			con.connect();
			
			// 响应码不为200时：返回0
			int responseCode = con.getResponseCode();
			// Any status other than 200 returns 0 before the file is opened; the finally block
			// still disconnects.
			if(responseCode != 200){
				System.out.println("403 下载异常，文件名编译乱码");
				return 0;
			}
			
			// 文件长度
			int total = con.getContentLength();

			// A length of zero, or -1 when it is unknown, skips writing, and that value is
			// returned as the result.
			if (total > 0) {
				is = con.getInputStream();
				fos = new FileOutputStream(filePath);

				final byte[] bytes = new byte[1024 * 4];
				// count is a long so count * 100 cannot overflow; 2048 of 8192 bytes reports 25.
				long count = 0;
				int c;
				while ((c = is.read(bytes)) != -1) {
					// 已下载的长度
					count += c;
					// 下载进度：整除的百分比。
					publishProgress((int) ((count * 100) / total));
					fos.write(bytes, 0, c);
					// 用户终止下载后，关闭下载流。
					if (isStopped()) {
						return 0; // 下载失败
					}
				}
			}
			// 下载成功，或长度无效时原样返回该长度
			result = total;
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		} finally {
			try {
				if (fos != null)
					fos.close();
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
			if (con != null)
				con.disconnect();
		}
		return result;
	}

	private String filePath;

	private volatile boolean stopped; // 停止下载

	private int lastProgress; // 上一次下载进度

	private DownloadListener listener;

	public void setListener(DownloadListener downloadListener) {
		this.listener = downloadListener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onTaskStart(this);
	}

	@Override
	protected Integer doInBackground(String... params) {
		return download(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onDownloadFinished(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		onDownloadProgress(values);
	}
	
	protected void onDownloadFinished(Integer result) {
		super.onPostExecute(result);
		if (listener != null)
			listener.onFinish(result);
	}

	/**
	 * 开始下载
	 * 
	 * @param filePath
	 *            下载到本地的路径
	 * @param params
	 *            下载地址
	 */
	public void startDownload(String filePath, String params) {
		this.filePath = filePath;
		// A null path never executes, so no callback fires. An AsyncTask runs only once, so each
		// download needs a new DownloadTask.
		if(this.filePath != null) {
			execute(params); // 开始执行
		} 
		else {
			System.out.println("执行失败，路径为空");
		}
	}

	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	/**
	 * 下载进度更新
	 * 
	 * @param values
	 *            下载进度
	 */
	protected void onDownloadProgress(Integer... values) {
		super.onProgressUpdate(values);
		// 进度变变化才回调
		if (lastProgress != values[0]) {
			// lastProgress starts at 0, so an initial 0 and repeated percents are not reported.
			lastProgress = values[0]; // 下载进度
			if (listener != null) {
				listener.onProgress(lastProgress);
			}
			// Once cancel runs here, AsyncTask calls onCancelled instead of onPostExecute, so
			// onFinish is skipped.
			if (isStopped())
				cancel(true); // 中断任务。
		}
	}

	public boolean isStopped() {
		return stopped;
	}

}

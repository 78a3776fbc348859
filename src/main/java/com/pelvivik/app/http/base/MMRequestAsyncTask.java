/*
 * Sends one multipart/form-data POST of text fields and files to the API base URL plus a relative
 * path, on AsyncTask's thread pool, and hands the response body or an error text to an
 * MMResponseHandler. executeAsyncTask stores path, fields and files in instance fields before
 * starting, doInBackground reads them back, postTextAndFile sets flgResult, and onPostExecute uses
 * that flag on the main thread to choose the callback. As with any AsyncTask, an instance can be
 * executed only once.
 */
package com.pelvivik.app.http.base;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.framework.HttpCostant;
import com.pelvivik.app.model.KeyValue;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MMRequestAsyncTask extends AsyncTask<Map<String, String>, Void, String> {
    private MMResponseHandler mResponse; // 响应事件
    /**
     * Set by postTextAndFile in the background and read in onPostExecute: true selects
     * asyncTaskSuccess, false asyncTaskFailure.
     */
    private boolean flgResult = true; // 响应结果

    private List<KeyValue> listFile;
    private Map<String, String> paramss;
    private String url;
    /**
     * Static, so setTimeout changes the connect and read timeout for every instance that starts a
     * request afterwards; it starts at 30000 ms.
     */
    private static int TIME_OUT_VALUE = HttpCostant.CONNECT_TIMEOUT;

    public MMRequestAsyncTask(MMResponseHandler handler) {
        super();
        mResponse = handler;
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        // Plain concatenation with no separator added, so any slash between base and path must
        // already be in one of the two strings.
        return String.format("%s%s", AppUrls.apiUrl(), relativeUrl);
    }

    public String postTextAndFile(String path,
                                         Map<String, String> params, List<KeyValue> listFile) {
        // A status other than 200 is thrown as an IOException, so the handler gets asyncTaskFailure.
        String result = "";
        HttpURLConnection conn = null;
        try {
            // 定义数据分隔线
            String BOUNDARY = UUID.randomUUID().toString();

            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(TIME_OUT_VALUE);
            conn.setConnectTimeout(TIME_OUT_VALUE);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Charsert", "UTF-8");
            conn.setRequestProperty("Content-Type",
                    "multipart/form-data" + ";boundary=" + BOUNDARY);
            conn.setRequestProperty("device", AppUrls.platformName);
            conn.setRequestProperty("version", AppUrls.appVersion);
            StringBuilder sbText = new StringBuilder();
            /* 输出数据 */
            OutputStream outStream = conn.getOutputStream();
            DataOutputStream ds = new DataOutputStream(outStream);
            if (params != null)
                // 传递参数
                for (Map.Entry<String, String> entry : params.entrySet()) {// 构建表单字段内容

                    // Each field becomes "--", the boundary, CRLF, the Content-Disposition line, a
                    // blank line, the value and a CRLF; for {a=1} that is --B CRLF,
                    // Content-Disposition: form-data; name="a" CRLF CRLF, 1 CRLF.
                    sbText.append("--");
                    sbText.append(BOUNDARY);
                    sbText.append("\r\n");
                    sbText.append("Content-Disposition: form-data; name=\""
                            + entry.getKey() + "\"\r\n\r\n");
                    sbText.append(entry.getValue());
                    sbText.append("\r\n");
                }
            // Nothing is written for null or empty params, so the body may hold only file parts,
            // or only the closing delimiter.
            if (!sbText.toString().equals(""))
                ds.write(sbText.toString().getBytes());

			/*
             * 构建文件的内容
			 */
            if (listFile != null) {
                // Each KeyValue pairs a form field name with a local file path; paths that do not
                // exist are skipped silently, and every file is sent with filename key + ".png"
                // whatever its real type.
                for (KeyValue map : listFile) {
                    File sendFile = new File(map.getValue());
                    if (sendFile.exists()) {
                        StringBuilder fileheader = new StringBuilder();
                        String h = "Content-Disposition: form-data; name=\""
                                + map.getKey() + "\"; filename=\""
                                + map.getKey() + ".png" + "\"";
                        fileheader.append(h + "\r\n");
                        fileheader.append("\r\n");

                        // 写数据项文件内容
                        StringBuilder sb1 = new StringBuilder();
                        sb1.append("--");
                        sb1.append(BOUNDARY);
                        sb1.append("\r\n");
                        sb1.append(fileheader);
                        ds.write(sb1.toString().getBytes());
                        InputStream is = new FileInputStream(sendFile);
                        try {
                            // Copies the file in 4096-byte chunks so it is never held in memory
                            // whole; the stream is closed even if a write fails.
                            byte[] buffer = new byte[4096];
                            int r = 0;
                            while ((r = is.read(buffer)) != -1) {
                                ds.write(buffer, 0, r);
                            }
                        } finally {
                            is.close();
                        }
                        ds.write("\r\n".getBytes());
                    }
                }
            }

            // 数据结束需分隔。 Each part already ends with CRLF, which opens the closing delimiter.
            ds.write(("--" + BOUNDARY + "--" + "\r\n").getBytes());
            ds.flush();// 刷新缓冲区

            // 获取响应
            if (conn.getResponseCode() == 200) {
                InputStream inputStream = conn.getInputStream();
                StringBuilder resultStr = new StringBuilder();
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        inputStream, "UTF-8"));
                String currentLine = "";
                // readLine drops line breaks, so a multi-line body arrives joined into one line;
                // bytes are decoded as UTF-8.
                while ((currentLine = br.readLine()) != null) {
                    resultStr.append(currentLine);
                }
                result = resultStr.toString();
            } else {
                throw new IOException(conn.getResponseCode() + " " + conn.getResponseMessage());
            }
            ds.close();// 关闭输出流
            flgResult = true; // 成功
        } catch (Exception e) {
            flgResult = false;
            result = e.getMessage();
            if (TextUtils.isEmpty(result)) {
                result = "网络异常，请稍后重试！";
            } else if (result.contains("failed to connect to")) {
                result = "网络信号太弱";
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    @Override
    protected String doInBackground(Map<String, String>... args) {
        // The varargs argument is ignored; the request comes from the fields set by
        // executeAsyncTask.
        return postTextAndFile(getAbsoluteUrl(url), paramss, listFile);
    }

    /**
     * @Description 开始执行网络请求
     */
    public void executeAsyncTask(String url, Map<String, String> paramss) {
        executeAsyncTask(url, paramss, null);
    }

    /**
     * @Description 开始执行网络请求
     */
    public void executeAsyncTask(String url, Map<String, String> paramss,
                                 List<KeyValue> listFile) {
        this.url = url;
        this.listFile = listFile;
        this.paramss = paramss;
        // The thread pool lets several tasks run in parallel instead of one after another; the
        // empty array only fills the varargs parameter.
        this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Map[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (flgResult) {
            mResponse.asyncTaskSuccess(result);
        } else {
            mResponse.asyncTaskFailure(result);
        }
    }

    /**
     * @Description 设置连接超时时间
     */
    public void setTimeout(int timeout) {
        TIME_OUT_VALUE = timeout;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static interface MMResponseHandler {
        abstract void asyncTaskSuccess(String result);

        abstract void asyncTaskFailure(String result);
    }
}

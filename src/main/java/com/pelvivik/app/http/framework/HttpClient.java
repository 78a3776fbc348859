/*
 * Wraps one shared DefaultHttpClient for GET and POST calls. get appends parameters as a query
 * string and post attaches an entity. Both go through sendRequest, which on an AsyncTask adds
 * headers and submits a BaseHttpRequest to a cached thread pool. When a Context is given, it files
 * a weak reference to the returned Future under that Context so cancelRequests can cancel it.
 * Headers stored with addHeader are added to every request by an interceptor.
 */
package com.pelvivik.app.http.framework;

import android.content.Context;
import android.os.AsyncTask;

import com.pelvivik.app.config.AppUrls;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

/**
 * Http请求框架
 */
public class HttpClient {
	private final HttpContext httpContext;

	private final DefaultHttpClient httpClient;

	ThreadPoolExecutor threadPool;
	final Map<Context, List<WeakReference<Future<?>>>> requestMap;
	final Map<String, String> clientHeaderMap;

	public HttpClient(Context context) {
		HttpParams params = new BasicHttpParams();
		ConnManagerParams.setMaxConnectionsPerRoute(params,
				new ConnPerRouteBean());
		// At most five open connections across all routes, with connect and socket timeouts of
		// 30000 ms each.
		ConnManagerParams.setMaxTotalConnections(params, HttpCostant.MAX_CONNECTIONS);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setUserAgent(params,
				UserAgainUtil.makeUserAgent(context));
		HttpConnectionParams.setConnectionTimeout(params, HttpCostant.CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, HttpCostant.CONNECT_TIMEOUT);
		// One synchronized context is shared by every request this client sends.
		httpContext = new SyncBasicHttpContext(new BasicHttpContext());
		httpClient = SSLSocket.makeHttpClient(params);

		httpClient.addRequestInterceptor(new HttpRequestInterceptor() {
			public void process(final HttpRequest request,
					final HttpContext context) {
				// clientHeaderMap is assigned later in the constructor; this works because the
				// interceptor runs only at request time, after construction.
				for (String header : clientHeaderMap.keySet()) {
					request.addHeader(header, clientHeaderMap.get(header));
				}
			}
		});

		httpClient.addResponseInterceptor(new HttpResponseInterceptor() {
			public void process(final HttpResponse response,
					final HttpContext context) {
			}
		});

		// The cached pool creates threads on demand with no upper bound of its own.
		threadPool = (ThreadPoolExecutor) Executors.newCachedThreadPool();
		// Weak keys let an entry vanish once its Context is no longer referenced elsewhere; every
		// access is guarded by the HttpClient lock.
		requestMap = new WeakHashMap<Context, List<WeakReference<Future<?>>>>();
		// A concurrent map, so addHeader can run while the interceptor iterates on a worker
		// thread; it rejects a null header or value with a NullPointerException.
		clientHeaderMap = new ConcurrentHashMap<String, String>();
	}

	private HttpEntityEnclosingRequestBase addEntityToRequestBase(
			HttpEntityEnclosingRequestBase requestBase, HttpEntity entity) {
		if (entity != null) {
			requestBase.setEntity(entity);
		}
		return requestBase;
	}

	private static HttpClient httpClientInstance = null;

	/**
	 * Lazily creates the single instance; only the first caller's Context is used, to build the
	 * user agent, and later Contexts are ignored.
	 */
	public static HttpClient getInstance(Context context) {
		if (httpClientInstance == null) {
			httpClientInstance = new HttpClient(context);
		}

		return httpClientInstance;
	}

	/**
	 * With params holding a=1, url "u" becomes "u?a=1&qaTest=tester"; null params leave the URL
	 * unchanged.
	 */
	private String getUrlWithQueryString(String url, BaseParam params) {
		String test = "";
		if (params != null) {
			test = params.getParamString();
			url = url + "?" + test;
		}
		return url;
	}

	private HttpEntity paramsToEntity(BaseParam params) {
		HttpEntity entity = null;
		if (params != null) {
			entity = params.toEntity();
		}
		return entity;
	}

	private void sendRequest(final DefaultHttpClient client,
			final HttpContext httpContext, final HttpUriRequest request,
			final String contentType, final HttpRequestHandler requesthandler,
			final Context context) {

		// Header setup and pool submission happen on an AsyncTask, so the Future is registered
		// under the Context only after this method has returned.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				if (contentType != null) {
					request.addHeader("Content-Type", contentType);
				}
				// setHeader replaces any device or version header already present, unlike the
				// added Content-Type.
				request.setHeader("device", AppUrls.platformName);
				request.setHeader("version", AppUrls.appVersion);
				Future<?> future = null;
				future = threadPool.submit(new BaseHttpRequest(client,
						httpContext, request, requesthandler));
				// Requests sent without a Context are not tracked and cannot be cancelled through
				// cancelRequests.
				if (context != null) synchronized (HttpClient.this) {
					List<WeakReference<Future<?>>> requestList = requestMap
							.get(context);
					if (requestList == null) {
						requestList = new LinkedList<WeakReference<Future<?>>>();
						requestMap.put(context, requestList);
					}
					requestList.add(new WeakReference<Future<?>>(future));
				}
				return null;
			}

		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void addHeader(String header, String value) {
		clientHeaderMap.put(header, value);
	}

	public synchronized void cancelRequests(Context context, boolean mayInterruptedIfRunning) {
		List<WeakReference<Future<?>>> requestList = requestMap.get(context);
		if (requestList != null) {
			for (WeakReference<Future<?>> requestRef : requestList) {
				Future<?> request = requestRef.get();
				if (request != null) {
					// A cleared reference means the Future was already collected and is skipped;
					// the whole list is then dropped, so a repeated call does nothing.
					request.cancel(mayInterruptedIfRunning);
				}
			}
		}
		requestMap.remove(context);
	}

	public void get(Context context, String url, BaseParam params,
			HttpRequestHandler requesthandler) {
		url = getUrlWithQueryString(url, params);
		sendRequest(httpClient, httpContext, new HttpGet(url), null,
				requesthandler, context);
	}

	public void get(Context context, String url, HttpRequestHandler requesthandler) {
		get(context, url, null, requesthandler);
	}

	public void get(String url, BaseParam params,
			HttpRequestHandler requesthandler) {
		get(null, url, params, requesthandler);
	}

	public void get(String url, HttpRequestHandler requesthandler) {
		get(null, url, null, requesthandler);
	}

	public void post(Context context, String url, HttpEntity entity,
			String contentType, HttpRequestHandler requesthandler) {
		HttpPost request = new HttpPost(url);
		request = (HttpPost) addEntityToRequestBase(request, entity);
		sendRequest(httpClient, httpContext, request, contentType,
				requesthandler, context);
	}

	public void post(String url, BaseParam params,
			HttpRequestHandler requesthandler) {
		// Content-Type is passed as null, so the form entity's own content type is sent.
		post(null, url, paramsToEntity(params), null, requesthandler);
	}

}

package com.pelvivik.app.http.framework;

/**
 * 
 *http请求监听器
 */
public interface HttpRequestListener {
	/**
	 * 开始http请求
	 * @param requestHandler http请求处理器
	 */
	void onStartHttpRequest(HttpRequestHandler requestHandler);
	
	/**
	 * 成功http请求
	 * @param requestHandler http请求处理器
	 * @param responseBase http请求响应数据
	 */
	void onSuccessHttpRequest(HttpRequestHandler requestHandler, BaseResponse responseBase);
	
	/**
	 * 完成http请求
	 * @param requestHandler http请求处理器
	 */
	void onFinishHttpRequest(HttpRequestHandler requestHandler);
	
	/**
	 * 失败http请求
	 * @param requestHandler http请求处理器
	 * @param error 错误异常
	 */
	void onFailureHttpRequest(HttpRequestHandler requestHandler,Throwable error);
}

/*
 * Abstract base for one HTTP request: a subclass supplies the URL and a makeResponse parser that
 * turns the body text into a BaseResponse. sendResponseMessage reads an HttpResponse and reports
 * either success with the body string or failure with a Throwable. Each event, including start and
 * finish, is wrapped as a Message. That Message is routed through a Handler to the thread that
 * built this object, or handled inline on the caller's thread when that thread had no Looper.
 * handleMessage then calls the matching listener method and runs the parser on that thread. The
 * listener and the hide-progress flag are plain fields that callers set.
 */
package com.pelvivik.app.http.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;

/**
 * 
 * http client的访问抽象实现类
 * 所有的客户端请求必须继承此类
 * 
 * 
 */
public abstract class HttpRequestHandler {
	/*
	 * 请求开始、成功、失败、完成
	 */
	private static final int REQUEST_START_MESSAGE = 0;
	private static final int REQUEST_SUCCESS_MESSAGE = 1;
	private static final int REQUEST_FAILED_MESSAGE = 2;
	private static final int REQUEST_FINISH_MESSAGE = 3;
	
	/**
	 * Null when the constructing thread had no Looper. Every send path then builds a plain Message
	 * and handles it at once on the caller's thread.
	 */
	private Handler handler;
	
    /*
     * http监听器
     */
    private HttpRequestListener requestListener;
    
    /*
     * 是否隐藏等待滚轮
     */
    private boolean isHideProgressBar;
    
    /**
     * 创建http请求响应数据实体抽象函数
     * @param response http响应字符串
     * @return http响应实体类
     */
    public abstract BaseResponse makeResponse(String response);
    
    /**
     * http请求url地址
     * @return url
     */
    public abstract String getURL();
    
    /**
     * 异步进行http请求	
     */
    public HttpRequestHandler(){
		super();
		
		// The no-argument Handler binds to the current thread's Looper, so listener callbacks
		// later run on the thread that created this object, not on the one that sends the events.
		if (Looper.myLooper() != null)
            handler = new Handler(){
                public void handleMessage(Message msg){
                	HttpRequestHandler.this.handleMessage(msg);
                }  
            };
	}
    
    /**
     * 创建http请求监听消息
     * @param responseMessage 消息
     * @param response 附带的数据
     * @return http请求监听消息
     */
    protected Message createMessage(int responseMessage, Object response){
    	Message message;
    	
    	if(handler != null){
    		// obtainMessage takes a Message from the shared pool with its target already set to
    		// this handler.
    		message = this.handler.obtainMessage(responseMessage, response);
    	}else{
    		message = new Message();
    		message.what = responseMessage;
    		message.obj = response;
    	}
    	
    	return message;
    }
    
    /**
     * handler交给主线程处理http的返回消息
     * @param message http返回消息
     */
	protected void handleMessage(Message message){
		// Without a listener every event is dropped, and a code other than the four constants is
		// ignored.
		if (requestListener != null) {
			switch (message.what) {
			case REQUEST_START_MESSAGE:
				requestListener.onStartHttpRequest(this);
				break;
			case REQUEST_SUCCESS_MESSAGE:
                // The body is parsed here, on the handler's thread rather than the thread that
                // read the network, so a slow makeResponse delays that thread.
                BaseResponse response = makeResponse((String) message.obj);
				
                requestListener.onSuccessHttpRequest(this, response);
				break;
			case REQUEST_FAILED_MESSAGE:
				requestListener.onFailureHttpRequest(this,
						(Throwable) message.obj);
				break;
			case REQUEST_FINISH_MESSAGE:
				requestListener.onFinishHttpRequest(this);
				break;
			}
		}
	}
	
	public boolean isHideProgressBar() {
		return isHideProgressBar;
	}
	
	/**
     * 发送http请求监听消息
     * @param message http请求监听消息
     */
	protected void sendMessage(Message message){
		if(this.handler != null){
			// The message is queued, so this returns before the listener runs; events sent from
			// one thread reach the listener in the order they were sent.
			this.handler.sendMessage(message);
		}else{
			handleMessage(message);
		}
	}
	
	/**
     * 发送http失败监听消息
     * @param error http失败
     */
	protected void sendRequestFailureMessage(Throwable error){
		sendMessage(createMessage(REQUEST_FAILED_MESSAGE, error));
	}
	
	/**
     * 发送http结束监听消息
     */
	protected void sendRequestFinishMessage(){
		 sendMessage(createMessage(REQUEST_FINISH_MESSAGE, null));
	}
	
	/**
     * 发送http开始监听消息
     */
	protected void sendRequestStartMessage(){
		sendMessage(createMessage(REQUEST_START_MESSAGE, null));
	}
	
	/**
     * 发送http成功监听消息
     * @param response http成功字符串
     */
	protected void sendRequestSuccessMessage(String response){
		sendMessage(createMessage(REQUEST_SUCCESS_MESSAGE, response));
	}
	
	protected void sendResponseMessage(HttpResponse response){
		StatusLine status = response.getStatusLine();
		
		// Only 200 counts as success. For example, a 201 or 204 is reported as an
		// HttpResponseException holding that code and its reason phrase.
		if(status.getStatusCode() != 200){
			try{
				// The body is read to its end, which gives the pooled connection back.
				if(response.getEntity() != null) response.getEntity().consumeContent();
			}catch (IOException e) {
			}
			sendRequestFailureMessage(new HttpResponseException(status.getStatusCode(), 
					status.getReasonPhrase()));
		}else{
			try{
				HttpEntity entity = response.getEntity();
				StringBuilder sb = new StringBuilder();
				
				InputStreamReader reader = new InputStreamReader(entity.getContent(), Charset.forName("UTF-8"));
		        BufferedReader br = new BufferedReader(reader, 1024 * 8);
		        
		        String line;
		        // readLine drops each line ending and one \n is appended, so "a\r\nb" becomes
		        // "a\nb\n". An empty body yields an empty string.
		        while ((line = br.readLine()) != null) {
		            sb.append(line);
		            sb.append("\n");
		        }
		        
		        entity.consumeContent(); // clean up ...
				sendRequestSuccessMessage(sb.toString());
			}catch (IOException e) {
				// A read error partway through the body reports failure instead, and no success
				// message is sent.
				sendRequestFailureMessage(e);
			}
		}
	}
	
	public void setHideProgressBar(boolean isHideProgressBar) {
		this.isHideProgressBar = isHideProgressBar;
	}

    /**
     * 设置http请求监听器
     * @param requestListener http请求监听器
     */
    public void setRequestListener(HttpRequestListener requestListener) {
        this.requestListener = requestListener;
    }
}

// Stand-in for the Sina Weibo share SDK's com.sina.weibo.sdk.exception.WeiboShareException (unchecked).
package com.sina.weibo.sdk.exception;

public class WeiboShareException extends RuntimeException {
}

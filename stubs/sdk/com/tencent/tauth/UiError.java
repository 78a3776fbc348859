// Stand-in for the QQ SDK's com.tencent.tauth.UiError (error passed to IUiListener.onError).
package com.tencent.tauth;

public class UiError {
	public int errorCode;
	public String errorMessage;
	public String errorDetail;
}

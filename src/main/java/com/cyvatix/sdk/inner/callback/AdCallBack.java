/*
 * Listener for an ad's load, click, close, success and failure events; a failure carries a code
 * and a message.
 */
package com.cyvatix.sdk.inner.callback;

public interface  AdCallBack {
	public void onLoadSuccess();
	public void onClick();
	public void onClose();
	public void onSuccess();
	public void onFailed(int errorCode,String errorMessage);
}

/*
 * Callback for a web request, tagged by request code, with hooks for success, redirect, error,
 * failure with a result code, and showing or hiding a dialog.
 */
package com.renvenix.ma.maapplicationfinalAmul.listener;

public interface onWebApiCallBack {

	void onSuccess(String result, int pRequestCode);

	void onRedirected(int pRequestCode);

	void onError(String result, int pRequestCode);
	
	void onToggleRequestDialog(boolean isShow);

	void onFailed(String result, int pResultCode, int pRequestCode);
	

}

/*
 * Callback for a file download that reports success, failure, completion, and whether to show a
 * dialog.
 */
package com.renvenix.ma.maapplicationfinalAmul.listener;

public interface onDownloadFileListener {
	void onDownloadFileSuccess();

	void onDownloadFileFailed();

	void onToggleDialog(boolean isShowDialog);

	void onDownloadCompleted();
}

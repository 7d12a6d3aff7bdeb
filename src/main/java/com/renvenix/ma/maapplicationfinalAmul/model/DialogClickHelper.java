/*
 * Passes a dialog button code to an onItemClick as the position, with a null object. CANCEL is 0
 * and OK is 1, but any int is passed through, and a null listener is ignored.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import com.renvenix.ma.maapplicationfinalAmul.listener.onItemClick;

public class DialogClickHelper {
	public static final int CANCEL = 0;
	public static final int OK = 1;

	private onItemClick listener;

	public DialogClickHelper(onItemClick pListener) {
		listener = pListener;
	}

	public void handleDialogClick(int which) {
		if (listener != null) {
			listener.onClick(which, null);
		}
	}
}

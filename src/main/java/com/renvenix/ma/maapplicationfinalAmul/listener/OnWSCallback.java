/*
 * Callback that hands a finished PSResponse to its implementer in one call.
 */
package com.renvenix.ma.maapplicationfinalAmul.listener;

import com.renvenix.ma.maapplicationfinalAmul.webapi.PSResponse;

public interface OnWSCallback {
	void onCallBack(PSResponse pResponse);
}

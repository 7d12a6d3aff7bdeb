/*
 * Callback with separate methods for the positive and the negative choice of an alert.
 */
package com.renvenix.ma.maapplicationfinalAmul.listener;

public interface onAlertCallbackListener {
	void onPositive();

	void onNegative();
}

/*
 * Callback that receives one error message as a string.
 */
package com.renvenix.ma.maapplicationfinalAmul.listener;

public interface ErrorListener {
	 void onError(String message);
}

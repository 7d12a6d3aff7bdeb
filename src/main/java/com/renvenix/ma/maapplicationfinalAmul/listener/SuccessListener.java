/*
 * Callback that receives a success response as a plain string.
 */
package com.renvenix.ma.maapplicationfinalAmul.listener;

public interface SuccessListener {
	void onSuccess(String response);
}

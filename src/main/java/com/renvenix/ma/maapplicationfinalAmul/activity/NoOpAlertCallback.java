/*
 * Implements the alert callback listener with positive and negative handlers that both do nothing.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;

class NoOpAlertCallback implements onAlertCallbackListener {
    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
    }
}

/*
 * An alert callback whose positive and negative handlers both do nothing, for dialogs that need no
 * follow-up.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;

class MemberInfoAlertCallback implements onAlertCallbackListener {

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {

    }
}

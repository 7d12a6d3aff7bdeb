/*
 * Single-method callback that receives one PSResponseNew result.
 */
package com.renvenix.ma.maapplicationfinalAmul.webapi_new;

public interface OnWSCallbackNew {

    void onCallBack(PSResponseNew res);
}

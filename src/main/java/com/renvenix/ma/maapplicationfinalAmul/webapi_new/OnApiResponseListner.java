/*
 * Callback that receives the raw OkHttp Response on success, or a status code and an error object.
 */
package com.renvenix.ma.maapplicationfinalAmul.webapi_new;

import okhttp3.Response;

import org.json.JSONException;

public interface OnApiResponseListner {
    void onSucess(Response response) throws JSONException;

    void onError(int statusCode, Object error);
}

/*
 * Callback that receives a parsed JSONObject on success, or a status code and an error object.
 */
package com.renvenix.ma.maapplicationfinalAmul.webapi_new;

import org.json.JSONException;
import org.json.JSONObject;

public interface OnApiListener {
    void onSucess(JSONObject jsonObject) throws JSONException;

    void onError(int statusCode, Object error);
}

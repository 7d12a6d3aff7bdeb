// Stands in for Fast Android Networking's interfaces.OkHttpResponseListener (not served).
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

/**
 * Called on the main thread with the OkHttp response of a 2xx answer (its body already read, so
 * it can be read again there), or with the error.
 */
public interface OkHttpResponseListener {

    void onResponse(Response response);

    void onError(ANError anError);
}

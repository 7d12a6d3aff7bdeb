// Stands in for Fast Android Networking's AndroidNetworking (com.amitshekhar.android:android-networking),
// which is not served: the calls the app makes, handed on to OkHttp 3.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    private static OkHttpClient sClient;

    private AndroidNetworking() {
    }

    /**
     * Every later request goes through the given client (GlobalUtils passes its own, with its
     * trust manager).
     */
    public static synchronized void initialize(Context context, OkHttpClient okHttpClient) {
        sClient = okHttpClient;
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(client(), url);
    }

    public static ANRequest.HeadRequestBuilder head(String url) {
        return new ANRequest.HeadRequestBuilder(client(), url);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(client(), url);
    }

    // A request made before initialize gets a plain client.
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}

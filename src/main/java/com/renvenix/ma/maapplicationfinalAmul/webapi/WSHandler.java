/*
 * A single shared instance turns each PSRequest into an HttpObject built on the current base URL,
 * runs it through HttpOperation on a pooled thread, and wraps the reply or the error in a
 * PSResponse that carries the request code and json type. The callback runs on the main looper
 * once per request, whether the call failed or not. setBaseUrl has to come before postRequest,
 * because the URL is fixed when a request is queued.
 */
package com.renvenix.ma.maapplicationfinalAmul.webapi;

import android.os.Handler;
import android.os.Looper;

import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.OnWSCallback;
import com.renvenix.ma.maapplicationfinalAmul.networking.HttpObject;
import com.renvenix.ma.maapplicationfinalAmul.networking.HttpOperation;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends form calls (POST "&key=value" to base URL + API name) through HttpOperation on a worker
 * thread, and answers each on the main thread.
 */
public class WSHandler {

    private static final String TAG = "WSHandler";

    /**
     * Created lazily under the class lock by getmInstance; the base URL lives on this one object,
     * so every caller shares it.
     */
    private static WSHandler mInstance;

    /**
     * A cached pool gives each concurrent request its own thread, so replies can come back in any
     * order and are told apart by request code.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String baseUrl = "";

    private WSHandler() {
    }

    public static synchronized WSHandler getmInstance() {
        if (mInstance == null) {
            mInstance = new WSHandler();
        }
        return mInstance;
    }

    /**
     * Kept for every later request until set again.
     */
    public void setBaseUrl(String baseUrl) {
        // null is stored as "", so the URL concatenation in postRequest never starts with "null".
        this.baseUrl = baseUrl == null ? "" : baseUrl;
    }

    /**
     * callback is called on the main thread without a null check, so a callback must always be
     * passed.
     */
    public void postRequest(final PSRequest request, final OnWSCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        // The defaults go in first, and putAll runs after them, so a caller parameter with the
        // same key, such as pLang, replaces the default value.
        if (request.isAddDefaultParam()) {
            params.put("pTokenNo", PreferenceHelper.getString("Token", ""));
            params.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
        }
        if (request.getParam() != null) {
            params.putAll(request.getParam());
        }

        // The URL and a copy of the parameters are taken here on the caller's thread; headers,
        // though, stays the request's own map and is read later on the worker.
        final HttpObject httpObject = new HttpObject(baseUrl + request.getApiName(), params);
        final Map<String, String> headers = request.getHeader();

        executor.execute(new Runnable() {
            @Override
            public void run() {
                final PSResponse response = new PSResponse();
                response.setRequestCode(request.getRequestCode());
                response.setJsonType(request.getJsonType());
                try {
                    String result = new HttpOperation().request(httpObject, headers);
                    // A null result from HttpOperation is reported as an error whose message names
                    // the API.
                    if (result == null) {
                        response.setHasError(true);
                        response.setErrorMsg("No response from " + request.getApiName());
                    } else {
                        response.setResponse(result);
                    }
                } catch (Exception ex) {
                    GlobalUtils.getInstance().log(TAG, "postRequest: " + ex.getMessage());
                    response.setHasError(true);
                    // Some exceptions carry no message, so toString supplies at least the
                    // exception's class name.
                    response.setErrorMsg(ex.getMessage() == null ? ex.toString() : ex.getMessage());
                }

                // Posted after errors too, so every request gets exactly one callback.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCallBack(response);
                    }
                });
            }
        });
    }
}

package com.renvenix.ma.maapplicationfinalAmul.networking;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One form POST for HttpOperation.request: the full URL and its parameters. The reply is kept
 * here once the request succeeds.
 */
public class HttpObject {

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private String responseString;

    public HttpObject(String url, Map<String, String> params) {
        this.url = url;
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * The body as "&key=value" pairs (see HttpOperation.generateParams); "" without parameters.
     */
    public String getCombineParams() {
        return HttpOperation.generateParams(params);
    }

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }
}

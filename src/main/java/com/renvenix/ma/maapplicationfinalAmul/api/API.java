/*
 * Supplies empty defaults: an empty JSON body, a header step that does nothing, and an empty URL
 * string.
 */
package com.renvenix.ma.maapplicationfinalAmul.api;

import org.json.JSONObject;

public class API {
    public JSONObject getBody() {
        return new JSONObject();
    }

    public void getHeader() {

    }

    public String getUrl() {
        return "";
    }
}

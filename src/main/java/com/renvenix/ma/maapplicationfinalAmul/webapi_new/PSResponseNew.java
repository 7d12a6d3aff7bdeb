/*
 * Mutable holder for one web-service result: an error flag and message, the raw response text, and
 * the jsonType and requestCode numbers used for parsing and for matching the reply to its request.
 * A new instance starts with hasError false; the other fields stay null or zero until their
 * setters run.
 */
package com.renvenix.ma.maapplicationfinalAmul.webapi_new;

public class PSResponseNew {

    private boolean hasError;
    private String error;
    private String response;
    private int jsonType;
    private int requestCode;

    public PSResponseNew() {
        setHasError(false);
    }

    public String getErrorMsg() {
        return error;
    }

    public int getJsonType() {
        return jsonType;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getResponse() {
        return response;
    }

    public boolean isHasError() {
        return hasError;
    }

    public void setErrorMsg(String errorMsg) {
        this.error = errorMsg;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setJsonType(int jsonType) {
        this.jsonType = jsonType;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}

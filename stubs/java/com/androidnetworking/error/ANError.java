// Stands in for Fast Android Networking's error.ANError (not served).
package com.androidnetworking.error;

import okhttp3.Response;

/**
 * A failed request. For an HTTP error answer (not 2xx) the error code is the HTTP status and the
 * response is kept; a connection failure or an unreadable body has code 0.
 */
public class ANError extends Exception {

    private final int errorCode;
    private final Response response;

    // The server answered with a status outside 2xx.
    public ANError(Response response) {
        super("HTTP " + response.code() + " from " + response.request().url());
        this.errorCode = response.code();
        this.response = response;
    }

    // No answer (connection, TLS, timeout) when response is null, or a body that could not be parsed.
    public ANError(Throwable cause, Response response) {
        super(cause);
        this.errorCode = 0;
        this.response = response;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Response getResponse() {
        return response;
    }
}

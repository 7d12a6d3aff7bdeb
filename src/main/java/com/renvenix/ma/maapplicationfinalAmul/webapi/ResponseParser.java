package com.renvenix.ma.maapplicationfinalAmul.webapi;

import com.renvenix.ma.maapplicationfinalAmul.webapi_new.ResponseParserNew;

/**
 * Parses a form-call reply {"Data":[...], "Status":{"SC":1, "SM":"..."}}; jsonType is one of the
 * ResponseParserNew types (1 array, 2 string, 5 object, 6 whole envelope).
 */
public class ResponseParser extends ResponseParserNew {

    public ResponseParser(String response, int jsonType) {
        super(response, jsonType);
    }
}

/*
 * Holds two enums: a success-or-failed result and a set of standard response names.
 */
package com.renvenix.ma.maapplicationfinalAmul.networking;

public interface Response {
    enum RESPONSE_RESULT {
        success, failed
    }
    enum STANDARD {
        results, responseData, responseData1, result, error, data,message
    }
}

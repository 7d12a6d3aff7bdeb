/*
 * Enum of request names; each constant carries a string equal to its own name, which getFileName
 * returns.
 */
package com.renvenix.ma.maapplicationfinalAmul.networking;

public enum HttpRequester {

    GetStaticRegionalWords("GetStaticRegionalWords"),
    GetLanguage("GetLanguage");

    private String fileName;

    HttpRequester(final String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return this.fileName;
    }
}

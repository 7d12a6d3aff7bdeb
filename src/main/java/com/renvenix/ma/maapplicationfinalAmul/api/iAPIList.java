package com.renvenix.ma.maapplicationfinalAmul.api;

/**
 * Implementers choose which API subtype supplies the settings for a request.
 */
public interface iAPIList {
    /**
     * Consider this object as representative of API. Return object respect to specific type of API
     */
    public API getAPIUrl();
}

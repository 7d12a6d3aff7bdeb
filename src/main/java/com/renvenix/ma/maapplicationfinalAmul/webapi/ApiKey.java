package com.renvenix.ma.maapplicationfinalAmul.webapi;

import com.renvenix.ma.maapplicationfinalAmul.webapi_new.ApiKeyParam;

/**
 * The request key names of the form calls; the same set as ApiKeyParam, which it takes over, so
 * the classes that implement it can name the keys unqualified.
 */
public interface ApiKey extends ApiKeyParam {
}

package com.renvenix.ma.maapplicationfinalAmul.webapi;

import com.renvenix.ma.maapplicationfinalAmul.webapi_new.PSResponseNew;

/**
 * The outcome of one form call as WSHandler hands it to OnWSCallback: the raw reply, or the
 * transport error, with the request code and json type of its PSRequest.
 */
public class PSResponse extends PSResponseNew {
}

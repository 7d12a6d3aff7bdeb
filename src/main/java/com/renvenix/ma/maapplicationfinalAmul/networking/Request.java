/*
 * Contract for anything that can supply its request parameter as a string.
 */
package com.renvenix.ma.maapplicationfinalAmul.networking;

public interface Request {
    String getParameter();
}

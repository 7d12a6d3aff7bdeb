package com.renvenix.ma.maapplicationfinalAmul.webapi;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Accepts a host only when the server certificate names it (subject alternative names, with
 * wildcards), as OkHttp checks by default.
 */
public class MyHostNameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}

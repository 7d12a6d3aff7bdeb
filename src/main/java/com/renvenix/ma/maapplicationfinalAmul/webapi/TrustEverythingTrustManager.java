package com.renvenix.ma.maapplicationfinalAmul.webapi;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * A trust manager that does not validate certificate chains, as its one caller
 * (Frg_MemberInfo's photo upload) asks for. That caller builds an SSLContext from it but never
 * applies it to a connection.
 */
public class TrustEverythingTrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}

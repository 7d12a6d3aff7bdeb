/*
 * Shared string constants for request and response keys; WebApiHandler uses several of them in its
 * renaming tables.
 */
package com.renvenix.ma.maapplicationfinalAmul.webapi_new;

public interface ApiKeyParam {
    String pLang = "pLang";
    String pAppKey = "AppKey";
    String pAPPVerificationSecret = "APPVerificationSecret";

    String pFCMId = "pFCMId";

    String pMobileNo = "MobileNo";

    String strId="Id";
    String strName="Name";
    String strLanguageFullName="LanguageFullName";


}

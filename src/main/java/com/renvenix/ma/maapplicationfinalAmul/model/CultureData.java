package com.renvenix.ma.maapplicationfinalAmul.model;

/**
 * One translated text: the culture it belongs to (id and code), its key and its value.
 */
public class CultureData {

    private String cId;
    private String cCode;
    private String cKey;
    private String cValue;

    public CultureData(String cId, String cCode, String cKey, String cValue) {
        this.cId = cId;
        this.cCode = cCode;
        this.cKey = cKey;
        this.cValue = cValue;
    }

    public String getcId() {
        return cId;
    }

    public String getcCode() {
        return cCode;
    }

    public String getcKey() {
        return cKey;
    }

    public String getcValue() {
        return cValue;
    }
}

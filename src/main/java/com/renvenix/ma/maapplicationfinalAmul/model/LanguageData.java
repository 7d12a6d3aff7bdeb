/*
 * Holds one key and its value as strings. Both default to "" when the no-argument constructor is
 * used.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;

public class LanguageData implements Serializable {
    private static final long serialVersionUID = 3328021286404289529L;
    public String values = "";
    public String lKey = "";

    public LanguageData(String lKey, String values) {
        this.setlKey(lKey);
        this.setValues(values);
    }

    public LanguageData() {
    }

    public String getValues() {
        return values;
    }

    public String getlKey() {
        return lKey;
    }


    public void setValues(String values) {
        this.values = values;
    }

    public void setlKey(String lKey) {
        this.lKey = lKey;
    }

}

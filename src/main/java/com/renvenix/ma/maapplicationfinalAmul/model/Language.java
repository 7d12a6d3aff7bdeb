/*
 * Holds a language as an id, a short name and a full name, all public fields that also have plain
 * getters and setters.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import com.renvenix.ma.maapplicationfinalAmul.util.PSLanguage;

import java.io.Serializable;

public class Language implements Serializable {
    private static final long serialVersionUID = 3328021286404289529L;

    public int lId = 0;
    public String lName = "";
    public String lFullName = "";

    public Language()
    {

    }

    public Language(int lId, String lName, String lFullName) {
        this.setlId(lId);
        this.setlName(lName);
        this.setlFullName(lFullName);
    }

    /**
     * Sets only the full name, so lId stays 0 and lName stays "".
     */
    public Language(String lFullName) {

        this.lFullName = lFullName;
    }

    /**
     * Builds a fresh instance on each call from the id, code and name of PSLanguage.ENGLISH, so
     * callers can change it without affecting one another.
     */
    public static Language deafult() {
        Language lang = new Language();
        lang.setlId(PSLanguage.ENGLISH.getIntId());
        lang.setlName(PSLanguage.ENGLISH.getCode());
        lang.setlFullName(PSLanguage.ENGLISH.getName());
        return lang;
    }

    public String getlFullName() {
        return lFullName;
    }

    public int getlId() {
        return lId;
    }

    public String getlName() {
        return lName;
    }

    public void setlFullName(String lFullName) {
        this.lFullName = lFullName;
    }

    public void setlId(int lId) {
        this.lId = lId;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }
}

package com.renvenix.ma.maapplicationfinalAmul.model;

import com.renvenix.ma.maapplicationfinalAmul.util.PSLanguage;

import java.io.Serializable;

/**
 * A language the app offers: culture id, locale code, display name, description and the asset
 * file holding its texts (only known when read from languages_amul.json).
 */
public class Culture implements Serializable {
    private static final long serialVersionUID = 3328021286404289529L;

    private int cId;
    private String cCode = "";
    private String cName = "";
    private String cDescription = "";
    private String fileName = "";

    public Culture(int cId, String cCode, String cName, String cDescription) {
        this.cId = cId;
        this.cCode = cCode;
        this.cName = cName;
        this.cDescription = cDescription;
    }

    public Culture(int cId, String cCode, String cName, String cDescription, String fileName) {
        this(cId, cCode, cName, cDescription);
        this.fileName = fileName;
    }

    /**
     * English, the language used until one is chosen. Each call returns a new instance.
     */
    public static Culture deafult() {
        return new Culture(PSLanguage.ENGLISH.getIntId(), PSLanguage.ENGLISH.getCode(),
                PSLanguage.ENGLISH.getName(), PSLanguage.ENGLISH.getName());
    }

    public int getcId() {
        return cId;
    }

    public String getcCode() {
        return cCode;
    }

    public String getcName() {
        return cName;
    }

    public String getcDescription() {
        return cDescription;
    }

    public String getFileName() {
        return fileName;
    }
}

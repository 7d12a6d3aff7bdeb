package com.renvenix.ma.maapplicationfinalAmul.util;

/**
 * Languages by culture id, as in the CultureId of assets/languages_amul.json, with the locale code
 * and English name of each.
 */
public enum PSLanguage {
    ENGLISH(1, "en", "English"),
    GUJARATI(2, "gu", "Gujarati"),
    HINDI(3, "hi", "Hindi"),
    MARATHI(4, "mr", "Marathi"),
    BUNGALI(5, "bn", "Bengali"),
    ODIA(6, "or", "Odia"),
    PUNJABI(7, "pa", "Punjabi"),
    TELUGU(8, "te", "Telugu");

    private final int id;
    private final String code;
    private final String name;

    PSLanguage(int id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    /**
     * The culture id as text, e.g. "2" for Gujarati.
     */
    public String getId() {
        return "" + id;
    }

    public int getIntId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

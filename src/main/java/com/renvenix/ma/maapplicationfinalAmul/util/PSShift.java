package com.renvenix.ma.maapplicationfinalAmul.util;

/**
 * Milk collection shifts with the numeric ids the JSON API uses. The old API sends the first
 * letter of the name ("M", "E").
 */
public enum PSShift {
    Morning(1, "Morning"),
    Evening(2, "Evening");

    private final int id;
    private final String name;

    PSShift(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

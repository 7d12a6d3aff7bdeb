package com.renvenix.ma.maapplicationfinalAmul.util;

/**
 * Milk types with the numeric item ids the JSON API uses (buffalo 1 and cow 2, as in
 * CattleDetail's item types). The old API sends the first letter of the name ("B", "C", "M").
 */
public enum PSAnimalType {
    ALL(0, "All"),
    COW(2, "Cow"),
    BUFFALO(1, "Buffalo"),
    MIX(3, "Mix");

    private final int id;
    private final String name;

    PSAnimalType(int id, String name) {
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

/*
 * Holds one spinner entry: its position, the text shown and a separate bind id.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

public class SpinnerItem {
    /**
     * Leaves isForGujarat at its default of false.
     */
    public SpinnerItem(int index, String displayText, int bindId) {
        this.index = index;
        this.bindId = bindId;
        this.displayText = displayText;
    }
    public SpinnerItem(int index, String displayText, int bindId, boolean isForGujarat) {
        this.index = index;
        this.bindId = bindId;
        this.displayText = displayText;
        this.isForGujarat = isForGujarat;
    }

    public boolean isForGujarat = false;
    public int index;
    public int bindId;
    public String displayText;
}

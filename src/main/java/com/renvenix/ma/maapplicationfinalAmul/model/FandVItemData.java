package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;

/**
 * A fruit or vegetable item of a category, with the farmer's choice: isChecked and the quantity
 * entered. Text fields default to "" and numbers to 0.
 */
public class FandVItemData implements Serializable {
    private static final long serialVersionUID = 3328021286404289529L;

    public String fandVItemId = "";
    public int category = 0;
    public String itemCode = "";
    public String itemName = "";
    public String sapCode = "";
    public boolean isChecked = false;
    public int qty = 0;

    public String getFandVItemId() {
        return fandVItemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}

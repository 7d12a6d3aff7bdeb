package com.renvenix.ma.maapplicationfinalAmul.model;

/**
 * Dung collection notice (notification type 17): quantity in kg, amount, farmer code and date
 * (dd-MM-yyyy). Fields start as "".
 */
public class DungCollectionModel {

    private String qty = "";
    private String amount = "";
    private String farmerCode = "";
    private String date = "";

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFarmerCode() {
        return farmerCode;
    }

    public void setFarmerCode(String farmerCode) {
        this.farmerCode = farmerCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

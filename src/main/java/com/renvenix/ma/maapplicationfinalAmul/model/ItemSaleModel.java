/*
 * Plain holder for one item sale notice: each getter returns what its setter last stored, with no
 * parsing, checking or conversion, so every value, the amount included, stays the text it was
 * given.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

/**
 * Item sale notice (notification type 16): bill number, amount, "Credit" or cash, farmer code and
 * the raw date. Fields start as "".
 */
public class ItemSaleModel {

    /**
     * Starting at "" means a getter returns "" rather than null until its setter runs; a setter
     * given null still stores null.
     */
    private String billNo = "";
    /**
     * Kept as text, so any caller that sums or formats the amount has to parse it itself.
     */
    private String amount = "";
    private String creditCash = "";
    private String farmerCode = "";
    private String date = "";

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreditCash() {
        return creditCash;
    }

    public void setCreditCash(String creditCash) {
        this.creditCash = creditCash;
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

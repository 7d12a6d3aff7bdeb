/*
 * Holds one day's milk summary for an ICode: morning and evening quantities and amounts as text,
 * plus flags telling whether each shift has a quantity. empty() hands out a placeholder built from
 * a single static instance and the static emptyValue text.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;

public class MilkSlipDetail implements Serializable {
    private static final long serialVersionUID = 3328021286404289529L;
    private String date = "";
    private String dateStr = "";
    private String iCode = "";
    private String morningQty = "";
    private String eveningQty = "";
    private String morningAmt = "";
    private String eveningAmt = "";
    /**
     * Both flags are false after either constructor. They change only through their setters or
     * empty().
     */
    private boolean hasMQty;
    private boolean hasEQty;

    /**
     * Sets all the text fields but neither flag, so hasMQty and hasEQty stay false until set.
     */
    public MilkSlipDetail(String date, String dateStr, String iCode, String morningQty,
                          String eveningQty, String morningAmount, String eveningAmount) {
        this.setDate(date);
        this.setDateStr(dateStr);
        this.setICode(iCode);
        this.setMorningQty(morningQty);
        this.setEveningQty(eveningQty);
        this.setMorningAmt(morningAmount);
        this.setEveningAmt(eveningAmount);
    }

    public MilkSlipDetail() {

    }


    /**
     * One shared instance backs every empty() call.
     */
    private static MilkSlipDetail emptyMilkSlipDetail = new MilkSlipDetail();
    /**
     * Starts as "0.00", but the first empty() call overwrites it with "00.00", so code that reads
     * it gets a different value before and after that call.
     */
    public static String emptyValue = "0.00";

    /**
     * Resets and returns the same shared object each time. A caller that changes the returned
     * object changes what every other holder of it sees, and the next empty() call undoes those
     * changes. The four quantity and amount fields get the "00.00" written to emptyValue on the
     * line below.
     */
    public static MilkSlipDetail empty() {
        emptyValue = "00.00";
        emptyMilkSlipDetail.setDate("");
        emptyMilkSlipDetail.setDateStr("");
        emptyMilkSlipDetail.setICode("");
        emptyMilkSlipDetail.setMorningQty(emptyValue);
        emptyMilkSlipDetail.setEveningQty(emptyValue);
        emptyMilkSlipDetail.setMorningAmt(emptyValue);
        emptyMilkSlipDetail.setEveningAmt(emptyValue);
        emptyMilkSlipDetail.setHasEQty(false);
        emptyMilkSlipDetail.setHasMQty(false);
        return emptyMilkSlipDetail;
    }

    public String getDate() {
        return date;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getEveningAmt() {
        return eveningAmt;
    }

    public String getEveningQty() {
        return eveningQty;
    }

    public String getICode() {
        return iCode;
    }

    public String getMorningAmt() {
        return morningAmt;
    }

    public String getMorningQty() {
        return morningQty;
    }

    public boolean isHasEQty() {
        return hasEQty;
    }

    public boolean isHasMQty() {
        return hasMQty;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setEveningAmt(String eveningAmt) {
        this.eveningAmt = eveningAmt;
    }

    public void setEveningQty(String eveningQty) {
        this.eveningQty = eveningQty;
    }

    public void setHasEQty(boolean hasEQty) {
        this.hasEQty = hasEQty;
    }

    public void setHasMQty(boolean hasMQty) {
        this.hasMQty = hasMQty;
    }

    public void setICode(String iCode) {
        this.iCode = iCode;
    }

    public void setMorningAmt(String morningAmt) {
        this.morningAmt = morningAmt;
    }

    public void setMorningQty(String morningQty) {
        this.morningQty = morningQty;
    }

}

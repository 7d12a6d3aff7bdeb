/*
 * Holds one milk slip as strings: date, shift, serial number, ICode, quantity, fat, SNF, rate and
 * amount. It also keeps a second set of O-prefixed quantity, SNF, fat, rate and amount fields with
 * old and new entry times, plus a type code and four integer Increase flags. Fields are public and
 * also have getters and setters. empty() supplies a zero-filled placeholder.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;

public class MilkSlip implements Serializable {
    private static final long serialVersionUID = 3328021286404289529L;
    /**
     * Type codes stored in the type field. Only MILKSLIP_NORMAL is referenced within this class,
     * as the default and in empty().
     */
    public static final int MILKSLIP_NORMAL = 1;
    public static final int MILKSLIP_EDITED = 2;
    public static final int MILKSLIP_AUTO = 3;

    /**
     * Every string field starts as "" instead of null, so a slip built with the default
     * constructor is safe to concatenate or compare.
     */
    public String Date = "";
    public String Shift = "";
    public String SrNo = "";
    public String ICode = "";
    public String Qty = "";
    public String Fat = "";
    public String Rate = "";
    public String Snf = "";
    public String Amount = "";
    public String OldEntryTime = "";
    public String mid = "";

    public String milkSlipTypeName = "";
    public String milkSlipDisplayDate = "";
    public String OQty = "";
    public String OSnf = "";
    public String OFat = "";
    public String ORate = "";
    public String OAmount = "";
    public String NewEntryTime = "";
    public String SId = "";

    public String getMilkSlipTypeName() {
        return milkSlipTypeName;
    }

    public void setMilkSlipTypeName(String milkSlipTypeName) {
        this.milkSlipTypeName = milkSlipTypeName;
    }

    public String getMilkSlipDisplayDate() {
        return milkSlipDisplayDate;
    }

    public void setMilkSlipDisplayDate(String milkSlipDisplayDate) {
        this.milkSlipDisplayDate = milkSlipDisplayDate;
    }

    public String getOQty() {
        return OQty;
    }

    public void setOQty(String OQty) {
        this.OQty = OQty;
    }

    public String getOSnf() {
        return OSnf;
    }

    public void setOSnf(String OSnf) {
        this.OSnf = OSnf;
    }

    public String getOFat() {
        return OFat;
    }

    public void setOFat(String OFat) {
        this.OFat = OFat;
    }

    public String getORate() {
        return ORate;
    }

    public void setORate(String ORate) {
        this.ORate = ORate;
    }

    public String getOAmount() {
        return OAmount;
    }

    public void setOAmount(String OAmount) {
        this.OAmount = OAmount;
    }

    public String getNewEntryTime() {
        return NewEntryTime;
    }

    public void setNewEntryTime(String newEntryTime) {
        NewEntryTime = newEntryTime;
    }

    public String getSId() {
        return SId;
    }

    public void setSId(String SId) {
        this.SId = SId;
    }

    /**
     * Each Increase field defaults to 1. empty() resets only AmountIncrease to 0.
     */
    public int type = MILKSLIP_NORMAL;
    public int QtyIncrease = 1;
    public int FatIncrease = 1;
    public int AmountIncrease = 1;
    public int SnfIncrease = 1;


    /**
     * Builds a new slip on each call. Numeric text fields become "0", and NewEntryTime and SId
     * also become "0", while date, shift, ICode and the display fields stay "". Snf and OSnf are
     * not set here, so they keep their default "" rather than "0". QtyIncrease, FatIncrease and
     * SnfIncrease keep their default of 1.
     */
    public static MilkSlip empty() {
        MilkSlip emptyMilkSlip = new MilkSlip();
        emptyMilkSlip.setDate("");
        emptyMilkSlip.setShift("");
        emptyMilkSlip.setSrNo("0");
        emptyMilkSlip.setICode("");

        emptyMilkSlip.setQty("0");
        emptyMilkSlip.setFat("0");
        emptyMilkSlip.setRate("0");
        emptyMilkSlip.setAmount("0");

        emptyMilkSlip.setOldEntryTime("");
        emptyMilkSlip.setMilkSlipTypeName("");
        emptyMilkSlip.setMilkSlipDisplayDate("");
        emptyMilkSlip.setOQty("0");
        emptyMilkSlip.setOFat("0");
        emptyMilkSlip.setORate("0");
        emptyMilkSlip.setOAmount("0");
        emptyMilkSlip.setNewEntryTime("0");
        emptyMilkSlip.setSId("0");

        emptyMilkSlip.setType(MILKSLIP_NORMAL);
        emptyMilkSlip.setAmountIncrease(0);

        return emptyMilkSlip;
    }

    public String getAmount() {
        return Amount;
    }

    public int getAmountIncrease() {
        return AmountIncrease;
    }

    public String getDate() {
        return Date;
    }

    public String getFat() {
        return Fat;
    }

    public int getFatIncrease() {
        return FatIncrease;
    }

    public String getICode() {
        return ICode;
    }

    public String getMid() {
        return mid;
    }


    public String getOldEntryTime() {
        return OldEntryTime;
    }

    public String getQty() {
        return Qty;
    }

    public int getQtyIncrease() {
        return QtyIncrease;
    }

    public String getRate() {
        return Rate;
    }

    public String getShift() {
        return Shift;
    }

    public String getSnf() {
        return Snf;
    }

    public String getSrNo() {
        return SrNo;
    }

    public int getType() {
        return type;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setAmountIncrease(int amountIncrease) {
        AmountIncrease = amountIncrease;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setFat(String fat) {
        Fat = fat;
    }

    public void setFatIncrease(int fatIncrease) {
        FatIncrease = fatIncrease;
    }

    public void setICode(String iCode) {
        ICode = iCode;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setOldEntryTime(String oldEntryTime) {
        OldEntryTime = oldEntryTime;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public void setQtyIncrease(int qtyIncrease) {
        QtyIncrease = qtyIncrease;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public void setShift(String shift) {
        Shift = shift;
    }

    public void setSrNo(String srNo) {
        SrNo = srNo;
    }

    public void setType(int type) {
        this.type = type;
    }
}

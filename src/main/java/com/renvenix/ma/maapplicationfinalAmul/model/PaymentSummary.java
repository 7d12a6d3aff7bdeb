/*
 * Holds the figures for one payment summary screen. Unlike most models here, it is not
 * Serializable. Totals and deduction fields default to "-", while the date and selected-period
 * fields default to "".
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

public class PaymentSummary {
    public String date = "";
    /**
     * Both counts default to 0 until set.
     */
    public int cycleDays = 0;
    public int cycleShift = 0;
    public String TotalCowLiter = "-";
    public String TotalBuffLiter = "-";
    public String TotalCowAmount = "-";
    public String TotalBuffAmount = "-";
    public String TotalDeduction = "-";
    public String TotalAddition = "-";
    public String TotalLitre = "-";
    public String TotalAmount = "-";
    public String TotalNetAmount = "-";
    public String selectedYear = "";
    public String selectedMonth = "";
    public String selectedCycle = "";
    public String selectedFromDate = "", selectedToDate = "";

    public String debitCredit = "-";
    public String deductionDate = "-";
    public String deductionName = "-";
    public String deductionTotal = "-";
}

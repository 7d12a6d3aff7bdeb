/*
 * Holds one report row, all as text defaulting to "". It covers month and year ids and names,
 * ICode, quantity, fat, rate, amount, SNF, shift and day of month. The _en fields are separate
 * copies of yearName and dayOfMonth.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;

public class Report implements Serializable {
    private static final long serialVersionUID = 3328021286404289529L;

    public String monthId = "";
    public String month = "";
    public String iCode = "";
    public String qty = "";
    public String fat = "";
    public String rate = "";
    public String amount = "";
    public String SNF = "";
    public String yearId = "";
    public String yearName = "";
    public String yearName_en = "";
    public String shift = "";
    public String dayOfMonth = "";
    public String dayOfMonth_en = "";
}

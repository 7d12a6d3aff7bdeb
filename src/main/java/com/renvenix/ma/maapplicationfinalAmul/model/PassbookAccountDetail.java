/*
 * Holds one passbook entry as text: date, amount, description, a type code and a SabhasadId.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;

public class PassbookAccountDetail implements Serializable {
    private static final long serialVersionUID = 3328021286404289529L;

    /**
     * The constants are static but not final, so any code can reassign them. CREDIT and CREDIT_NEW
     * are two separate codes, as are DEBIT and DEBIT_NEW.
     */
    public static String CREDIT = "C";
    public static String CREDIT_NEW = "1";

    public static String DEBIT = "D";
    public static String DEBIT_NEW = "2";


    public String date;
    public String shabhashadId;
    public String amount;
    public String type;
    public String description;

    /**
     * The parameter order is date, amount, shabhashadId, description, type, which differs from the
     * field order. Callers must pass them positionally in this order.
     */
    public PassbookAccountDetail(String date, String amount, String shabhashadId, String description, String type) {
        this.date = date;
        this.shabhashadId = shabhashadId;
        this.amount = amount;
        this.type = type;
        this.description = description;

    }

    /**
     * Leaves shabhashadId null.
     */
    public PassbookAccountDetail(String date, String amount,  String description, String type) {
        this.date = date;
        this.amount = amount;
        this.type = type;
        this.description = description;

    }
}

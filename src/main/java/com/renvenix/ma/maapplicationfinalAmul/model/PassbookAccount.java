/*
 * Holds one passbook account as text: code, name and balance, all set by the constructor.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;

public class PassbookAccount implements Serializable {
    private static final long serialVersionUID = 3328021286404289529L;
    public String code;
    public String name;
    public String balance;

    public PassbookAccount(String code, String name, String balance) {
        this.code = code;
        this.name = name;
        this.balance = balance;
    }
}

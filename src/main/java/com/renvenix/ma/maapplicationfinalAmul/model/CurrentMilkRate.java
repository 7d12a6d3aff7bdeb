/*
 * Serializable pair of strings, a code and a milk rate. The no-arg constructor gives an empty code
 * and the rate "0". empty() builds a new object through that constructor on each call, so callers
 * can change the result freely.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;

public class CurrentMilkRate implements Serializable {

	private static final long serialVersionUID = 3328021286404289529L;
	String iCode = "";
	String milkRate = "";
	public static String emptyValue = "0.0";
	private static CurrentMilkRate emptyCurrentMilkRate = new CurrentMilkRate();

	public CurrentMilkRate() {
		setiCode("");
		setMilkRate("0");
	}

	public CurrentMilkRate(String pICode, String pMilkRate) {
		setiCode(pICode);
		setMilkRate(pMilkRate);
	}

	public static CurrentMilkRate empty() {
		CurrentMilkRate emptyCurrentMilkRate = new CurrentMilkRate();

		return emptyCurrentMilkRate;
	}

	public String getMilkRate() {
		return milkRate;
	}

	public String getiCode() {
		return iCode;
	}

	public void setMilkRate(String milkRate) {
		this.milkRate = milkRate;
	}

	public void setiCode(String iCode) {
		this.iCode = iCode;
	}

}

/*
 * Holds two totals as doubles and two calculated values as strings, all in public fields.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

public class BhavferData {
	 public double totalLiter;
	 public double totalAmount;
	 public String calculatePercentage;
	 public String calculateAmount;
}

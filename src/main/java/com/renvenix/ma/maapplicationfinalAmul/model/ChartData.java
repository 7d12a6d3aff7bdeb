/*
 * Serializable pairing of a MilkTrends list with a legend string. The no-arg constructor starts
 * with an empty list and an empty legend, so neither is null. The other constructor stores the
 * references it is given as they are.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ChartData implements Serializable {

	private static final long serialVersionUID = 3328021286404289529L;

	private ArrayList<MilkTrends> milkTrendses;
	private String legend;

	public ChartData() {
		setMilkTrendses(new ArrayList<MilkTrends>());
		setLegend("");
	}

	public ChartData(ArrayList<MilkTrends> milkTrendses, String legend) {
		this.setMilkTrendses(milkTrendses);
		this.setLegend(legend);
	}

	public String getLegend() {
		return legend;
	}

	public ArrayList<MilkTrends> getMilkTrendses() {
		return milkTrendses;
	}

	public void setLegend(String legend) {
		this.legend = legend;
	}

	public void setMilkTrendses(ArrayList<MilkTrends> milkTrendses) {
		this.milkTrendses = milkTrendses;
	}
}

/*
 * Serializable bundle of dashboard data: a list of milk slips, current and previous ChartData, and
 * buffalo, cow and mix rates. Both constructors set every field except mixRate, which stays null
 * until setMixRate is called. The five-argument constructor stores the given references as they
 * are.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DashboardDetail implements Serializable {

	private static final long serialVersionUID = 3328021286404289529L;

	private ArrayList<MilkSlipDetail> milkSlipDetailsList;
	private ChartData yCurrentChartData;
	private ChartData xPreviousChartData;
	private CurrentMilkRate buffRate;
	private CurrentMilkRate cowRate;
	private CurrentMilkRate mixRate;

	/**
	 * Fills every field except mixRate with empty objects: empty lists, empty legends, and rates
	 * of "0" with empty codes. Their getters therefore return non-null values until a setter
	 * replaces them.
	 */
	public DashboardDetail() {
		this.setMilkSlipDetailsList(new ArrayList<MilkSlipDetail>());
		this.setyCurrentChartData(new ChartData());
		this.setxPreviousChartData(new ChartData());
		this.setBuffRate(new CurrentMilkRate());
		this.setCowRate(new CurrentMilkRate());
	}

	public DashboardDetail(ArrayList<MilkSlipDetail> milkSlipDetailsList,
			ChartData yCurrentChartData, ChartData xPreviousChartData,
			CurrentMilkRate buffRate, CurrentMilkRate cowRate) {
		this.setMilkSlipDetailsList(milkSlipDetailsList);
		this.setyCurrentChartData(yCurrentChartData);
		this.setxPreviousChartData(xPreviousChartData);
		this.setBuffRate(buffRate);
		this.setCowRate(cowRate);
	}

	public CurrentMilkRate getBuffRate() {
		return buffRate;
	}

	public CurrentMilkRate getCowRate() {
		return cowRate;
	}

	public ArrayList<MilkSlipDetail> getMilkSlipDetailsList() {
		return milkSlipDetailsList;
	}

	/**
	 * Returns null unless setMixRate was called, since neither constructor sets it.
	 */
	public CurrentMilkRate getMixRate() {
		return mixRate;
	}

	public ChartData getxPreviousChartData() {
		return xPreviousChartData;
	}

	public ChartData getyCurrentChartData() {
		return yCurrentChartData;
	}

	public void setBuffRate(CurrentMilkRate buffRate) {
		this.buffRate = buffRate;
	}

	public void setCowRate(CurrentMilkRate cowRate) {
		this.cowRate = cowRate;
	}

	public void setMilkSlipDetailsList(
			ArrayList<MilkSlipDetail> milkSlipDetailsList) {
		this.milkSlipDetailsList = milkSlipDetailsList;
	}

	public void setMixRate(CurrentMilkRate mixRate) {
		this.mixRate = mixRate;
	}

	public void setxPreviousChartData(ChartData xPreviousChartData) {
		this.xPreviousChartData = xPreviousChartData;
	}

	public void setyCurrentChartData(ChartData yCurrentChartData) {
		this.yCurrentChartData = yCurrentChartData;
	}
}

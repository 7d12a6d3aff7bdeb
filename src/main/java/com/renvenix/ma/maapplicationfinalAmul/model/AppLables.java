/*
 * Holds display texts as public mutable fields that start as fixed literals. Any caller can read a
 * label or overwrite it directly, with no accessors in between.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

public class AppLables {

	public String lblPaymentSummary = "Payment Summary";
	public String lblTotalCowLiter = "English";
	public String lblTotalBuffLiter = "ગુજરાતી";
	public String lblTotalCowAmount = "हिन्दी";
	public String lblTotalBuffAmount = "मराठी";
	public String lblViewDetail = "View Detail";

	/**
	 * Texts for a filter screen: choosing a cycle, or searching by a custom from and to date
	 * range.
	 */
	public String lblFilter = "Filter";
	public String lblSelectCycle = "Select Cycle";
	public String lblSearchByCustomeDate = "Search by custome date";
	public String lblToDate = "To Date";
	public String lblFromDate = "From Date";
	public String lblSelect = "Select";

	/**
	 * Texts for a cycle detail view, including the names of the morning and evening shifts.
	 */
	public String lblCycleDetail = "Cycle Detail";
	public String lblCycleDays = "Cycle Days";
	public String lblCycleShift = "Cycle Shift";
	public String lblChange = "Change";
	public String lblMorning = "Morning";
	public String lblEvening = "Evening";
}

/*
 * Two public string fields for cycle days and cycle shift, both starting empty.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

public class DialogData {

	public String cycleDays = "";
	public String cycleShift = "";

}

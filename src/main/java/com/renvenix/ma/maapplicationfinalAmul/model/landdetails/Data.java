/*
 * Gson-mapped wrapper holding the land-detail item list found under "lstfarmerLandDetails". It has
 * no setter, and the list is null if the key is absent.
 */
package com.renvenix.ma.maapplicationfinalAmul.model.landdetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data{
	@SerializedName("lstfarmerLandDetails")
	private List<LstfarmerLandDetailsItem> lstfarmerLandDetails;

	public List<LstfarmerLandDetailsItem> getLstfarmerLandDetails(){
		return lstfarmerLandDetails;
	}
}

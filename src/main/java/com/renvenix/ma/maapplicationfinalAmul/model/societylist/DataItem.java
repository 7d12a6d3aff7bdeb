/*
 * Gson-mapped entry of a society list with code, id, name and union name. Every field has both a
 * getter and a setter, and missing keys leave the field null.
 */
package com.renvenix.ma.maapplicationfinalAmul.model.societylist;

import com.google.gson.annotations.SerializedName;

public class DataItem{
	@SerializedName("SocietyCode")
	private String societyCode;

	/**
	 * SocietyId is a String here. Other models in this package tree hold SocietyId as an int.
	 */
	@SerializedName("SocietyId")
	private String societyId;

	@SerializedName("SocietyName")
	private String societyName;

	/**
	 * This is typed as Object, so Gson stores whatever JSON value arrives, such as null, a string
	 * or a map.
	 */
	@SerializedName("UnionName")
	private Object unionName;

	public String getSocietyCode(){
		return societyCode;
	}

	public String getSocietyId(){
		return societyId;
	}

	public String getSocietyName(){
		return societyName;
	}

	public Object getUnionName() {
		return unionName;
	}

	public void setSocietyCode(String societyCode) {
		this.societyCode = societyCode;
	}

	public void setSocietyId(String societyId) {
		this.societyId = societyId;
	}

	public void setSocietyName(String societyName) {
		this.societyName = societyName;
	}

	public void setUnionName(Object unionName) {
		this.unionName = unionName;
	}
}

/*
 * Gson-mapped envelope for the land-details reply. It holds a status code, a message, an untyped
 * error list and the Data payload, with getters only.
 */
package com.renvenix.ma.maapplicationfinalAmul.model.landdetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response{
	@SerializedName("StatusCode")
	private int statusCode;

	/**
	 * Each element has type Object, so Gson builds whatever JSON shape arrives. Objects become
	 * maps and numbers become Double.
	 */
	@SerializedName("Errors")
	private List<Object> errors;

	@SerializedName("Data")
	private Data data;

	@SerializedName("Message")
	private String message;

	public Data getData(){
		return data;
	}

	public List<Object> getErrors(){
		return errors;
	}

	public String getMessage(){
		return message;
	}

	public int getStatusCode(){
		return statusCode;
	}
}

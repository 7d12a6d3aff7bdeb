/*
 * Data holder for one notification record tied to an ad, which Gson fills from JSON. Each field's
 * @SerializedName equals the field's own name. Gson reads and writes the fields directly by
 * reflection, so the getters and setters serve only app code and do not affect parsing.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import com.google.gson.annotations.SerializedName;

public class AnimalBuySellNotificationItem {

	/**
	 * Gson leaves any key missing from the JSON at its Java default, which is null for strings, 0
	 * for ints and false for booleans.
	 */
	@SerializedName("adId")
	private String adId;
	
	@SerializedName("adNumber")
	private String adNumber;
	
	/**
	 * Declared as Object, so Gson picks the runtime type from the JSON: a string, a Double for a
	 * number, a map for an object, or a list for an array. Callers must check the type before
	 * casting.
	 */
	@SerializedName("category")
	private Object category;

	/**
	 * The JSON key keeps the "is" prefix, but the accessors are named isActive and setActive;
	 * isRead and setRead follow the same pattern.
	 */
	@SerializedName("isActive")
	private boolean isActive;

	@SerializedName("isRead")
	private boolean isRead;
	
	@SerializedName("message")
	private String message;
	
	@SerializedName("mobileNo")
	private String mobileNo;
	
	@SerializedName("notificationDate")
	private String notificationDate;
	
	/**
	 * Parsed as an int, so the JSON value must be a whole number that fits in 32 bits.
	 */
	@SerializedName("notificationId")
	private int notificationId;
	
	@SerializedName("systemUserId")
	private int systemUserId;
	
	@SerializedName("title")
	private String title;
	
	@SerializedName("type")
	private String type;
	
	@SerializedName("uniqueId")
	private String uniqueId;
	
	@SerializedName("versionNo")
	private int versionNo;
	
	public String getAdId() {
		return adId;
	}
	public String getAdNumber() {
		return adNumber;
	}
	public Object getCategory() {
		return category;
	}
	public String getMessage() {
		return message;
	}
	public String getMobileNo() {
		return mobileNo;
	}
	public String getNotificationDate() {
		return notificationDate;
	}
	public int getNotificationId() {
		return notificationId;
	}
	
	public int getSystemUserId() {
		return systemUserId;
	}

	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public String getUniqueId() {
		return uniqueId;
	}
	
	public int getVersionNo() {
		return versionNo;
	}

	public boolean isActive() {
		return isActive;
	}

	public boolean isRead() {
		return isRead;
	}
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setAdNumber(String adNumber) {
		this.adNumber = adNumber;
	}

	public void setCategory(Object category) {
		this.category = category;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setNotificationDate(String notificationDate) {
		this.notificationDate = notificationDate;
	}

	public void setNotificationId(int notificationId) {
		this.notificationId = notificationId;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public void setSystemUserId(int systemUserId) {
		this.systemUserId = systemUserId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public void setVersionNo(int versionNo) {
		this.versionNo = versionNo;
	}
}

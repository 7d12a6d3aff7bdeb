/*
 * Gson-mapped land record for one farmer. It holds the location names and ids for state, district,
 * taluka and village, the society details, the mobile number and pin code, and the land type,
 * description and area, plus owner and checked flags. The class is Serializable, so whole
 * instances can pass through Java object serialization. Some annotated fields are declared after
 * the methods. Gson maps them all the same, because the annotation decides the key, not the
 * position. Missing keys leave ints at 0, landArea at 0.0, booleans false and strings null.
 */
package com.renvenix.ma.maapplicationfinalAmul.model.landdetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LstfarmerLandDetailsItem implements Serializable {
	@SerializedName("UnRegisteredFarmerDetailId")
	private int unRegisteredFarmerDetailId;

	@SerializedName("FarmerLandDetailId")
	private int farmerLandDetailId;

	@SerializedName("StateName")
	private String stateName;

	@SerializedName("FarmerId")
	private int farmerId;

	@SerializedName("DistrictName")
	private String districtName;

	@SerializedName("SocietyCode")
	private String societyCode;

	/**
	 * The field name starts with a capital letter. That is why its setter assigns it without
	 * "this.".
	 */
	@SerializedName("LandSocietyId")
	private int LandSocietyId;

	@SerializedName("SocietyId")
	private int societyId;

	@SerializedName("MobileNo")
	private String mobileNo;

	@SerializedName("LandType")
	private int landType;

	@SerializedName("Land")
	private String land;

	@SerializedName("VillageName")
	private String villageName;


	/**
	 * The area is a double, so fractional areas such as 1.25 survive the round trip.
	 */
	@SerializedName("LandArea")
	private double landArea;

	@SerializedName("TalukaName")
	private String talukaName;

	/**
	 * This is private and has no annotation, yet Gson still includes it as "isChecked" because it
	 * is not transient. Java serialization also keeps it.
	 */
	private boolean isChecked;

	public int getDistrictId() {
		return districtId;
	}

	public String getDistrictName() {
		return districtName;
	}

	public int getFarmerId() {
		return farmerId;
	}

	public int getFarmerLandDetailId() {
		return farmerLandDetailId;
	}

	public String getLand() {
		return land;
	}

	public double getLandArea() {
		return landArea;
	}

	public int getLandSocietyId() {
		return LandSocietyId;
	}

	public int getLandType() {
		return landType;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getPinCode() {
		return pinCode;
	}

	public String getSocietyCode() {
		return societyCode;
	}

	public int getSocietyId() {
		return societyId;
	}

	public String getSocietyName() {
		return societyName;
	}

	public int getStateId() {
		return stateId;
	}

	public String getStateName() {
		return stateName;
	}

	public int getTalukaId() {
		return talukaId;
	}

	public String getTalukaName() {
		return talukaName;
	}

	public int getUnRegisteredFarmerDetailId() {
		return unRegisteredFarmerDetailId;
	}

	public String getVDCS() {
		return vDCS;
	}

	public int getVillageId() {
		return villageId;
	}

	public String getVillageName() {
		return villageName;
	}

	/**
	 * This pairs with setChecked below, which writes the same field.
	 */
	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * This reads IsOwner. Its setter is named setOwner, not setIsOwner.
	 */
	public boolean isIsOwner() {
		return isOwner;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	public void setDistrictId(int districtId) {
		this.districtId = districtId;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public void setFarmerId(int farmerId) {
		this.farmerId = farmerId;
	}

	public void setFarmerLandDetailId(int farmerLandDetailId) {
		this.farmerLandDetailId = farmerLandDetailId;
	}

	public void setLand(String land) {
		this.land = land;
	}

	public void setLandArea(double landArea) {
		this.landArea = landArea;
	}

	/**
	 * The parameter starts lowercase and the field starts uppercase. The names differ, so the
	 * plain assignment reaches the field.
	 */
	public void setLandSocietyId(int landSocietyId) {
		LandSocietyId = landSocietyId;
	}

	public void setLandType(int landType) {
		this.landType = landType;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setOwner(boolean owner) {
		isOwner = owner;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	public void setSocietyCode(String societyCode) {
		this.societyCode = societyCode;
	}

	public void setSocietyId(int societyId) {
		this.societyId = societyId;
	}

	public void setSocietyName(String societyName) {
		this.societyName = societyName;
	}

	public void setStateId(int stateId) {
		this.stateId = stateId;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public void setTalukaId(int talukaId) {
		this.talukaId = talukaId;
	}

	public void setTalukaName(String talukaName) {
		this.talukaName = talukaName;
	}

	public void setUnRegisteredFarmerDetailId(int unRegisteredFarmerDetailId) {
		this.unRegisteredFarmerDetailId = unRegisteredFarmerDetailId;
	}

	/**
	 * The setter is spelled setvDCS while the getter is getVDCS. Both use the vDCS field mapped to
	 * key "VDCS".
	 */
	public void setvDCS(String VDCS) {
		this.vDCS = VDCS;
	}

	public void setVillageId(int villageId) {
		this.villageId = villageId;
	}

	public void setVillageName(String villageName) {
		this.villageName = villageName;
	}

	/**
	 * These fields map to their JSON keys exactly like the ones declared above the methods.
	 */
	@SerializedName("StateId")
	private int stateId;

	@SerializedName("SocietyName")
	private String societyName;

	@SerializedName("DistrictId")
	private int districtId;

	@SerializedName("TalukaId")
	private int talukaId;

	@SerializedName("VDCS")
	private String vDCS;


	@SerializedName("PinCode")
	private String pinCode;


	@SerializedName("IsOwner")
	private boolean isOwner;

	@SerializedName("VillageId")
	private int villageId;


}

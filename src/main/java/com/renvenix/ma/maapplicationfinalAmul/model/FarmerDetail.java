/*
 * Holds one farmer's profile: identity, contact, society and union, bank details and location. The
 * fields are public and also reached through getters and setters that read and write them
 * directly, with no checks or conversion, so both routes see the same values. The 16-argument
 * constructor fills the profile fields through those setters. The no-argument constructor and
 * empty() leave every field at its start value.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;

/**
 * One farmer (member) of the signed-in mobile number. sId is the server's farmer id and
 * sabhasadId the farmer code; mandli is the society. Text fields start as "" so the database
 * writes never meet null.
 */
public class FarmerDetail implements Serializable {
    /**
     * Java serialization checks this id when it reads an instance back, so changing it makes
     * previously serialized farmers fail to load.
     */
    private static final long serialVersionUID = 3328021286404289529L;
    /**
     * Setters store whatever they are given, null included, so the "" start value holds only for
     * fields never set.
     */
    public String sId = "";
    public String sabhasadId = "";
    public String imagePath = "";
    public String name = "";
    public String whatsAppNo = "";
    public String email = "";
    public String cattleBuySellGuid = "";
    public String accountNo = "";
    public String address = "";
    public String mobileNo = "";
    public String unionName = "";
    public String mandliName = "";
    public String mandliCode = "";
    public String bankName = "";
    public String branchCode = "";
    public String ifscCode = "";
    /**
     * isMember is text, not a boolean; no constructor fills it, only setIsMember or a direct
     * write.
     */
    public String isMember = "";
    public String unionCode = "";
    /**
     * The coordinates start at 0 and no constructor changes them; only setfLatitude, setfLongitude
     * or a direct write does.
     */
    public double fLatitude = 0;
    public double fLongitude = 0;

    /**
     * Leaves every text field "" and both coordinates 0.
     */
    public FarmerDetail() {
    }

    /**
     * The old API's farmer record; isMember and unionCode stay "" and the location 0.
     */
    public FarmerDetail(String sId, String sabhasadId, String imagePath, String name,
                        String whatsAppNo, String email, String cattleBuySellGuid, String accountNo,
                        String address, String mobileNo, String unionName, String mandliName,
                        String mandliCode, String bankName, String branchCode, String ifscCode) {
        // Each argument goes through its setter, so a null argument is stored as null.
        this.setsId(sId);
        this.setSabhasadId(sabhasadId);
        this.setImagePath(imagePath);
        this.setName(name);
        this.setWhatsAppNo(whatsAppNo);
        this.setEmail(email);
        this.setCattleBuySellGuid(cattleBuySellGuid);
        this.setAccountNo(accountNo);
        this.setAddress(address);
        this.setMobileNo(mobileNo);
        this.setUnionName(unionName);
        this.setMandliName(mandliName);
        this.setMandliCode(mandliCode);
        this.setBankName(bankName);
        this.setBranchCode(branchCode);
        this.setIfscCode(ifscCode);
    }

    /**
     * A farmer with every field blank, to be filled through the setters.
     */
    public static FarmerDetail empty() {
        // Gives the same result as the no-argument constructor, a new instance on each call.
        return new FarmerDetail();
    }

    /**
     * Getters return the fields as stored, with no copy made and no default applied.
     */
    public String getsId() {
        return sId;
    }

    public String getSabhasadId() {
        return sabhasadId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public String getWhatsAppNo() {
        return whatsAppNo;
    }

    public String getEmail() {
        return email;
    }

    public String getCattleBuySellGuid() {
        return cattleBuySellGuid;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAddress() {
        return address;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getUnionName() {
        return unionName;
    }

    public String getMandliName() {
        return mandliName;
    }

    public String getMandliCode() {
        return mandliCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getIsMember() {
        return isMember;
    }

    public String getUnionCode() {
        return unionCode;
    }

    public double getfLatitude() {
        return fLatitude;
    }

    public double getfLongitude() {
        return fLongitude;
    }

    /**
     * Setters assign directly, with no trimming or validation.
     */
    public void setsId(String sId) {
        this.sId = sId;
    }

    public void setSabhasadId(String sabhasadId) {
        this.sabhasadId = sabhasadId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWhatsAppNo(String whatsAppNo) {
        this.whatsAppNo = whatsAppNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCattleBuySellGuid(String cattleBuySellGuid) {
        this.cattleBuySellGuid = cattleBuySellGuid;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public void setMandliName(String mandliName) {
        this.mandliName = mandliName;
    }

    public void setMandliCode(String mandliCode) {
        this.mandliCode = mandliCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public void setUnionCode(String unionCode) {
        this.unionCode = unionCode;
    }

    public void setfLatitude(double fLatitude) {
        this.fLatitude = fLatitude;
    }

    public void setfLongitude(double fLongitude) {
        this.fLongitude = fLongitude;
    }
}

/*
 * Gson-mapped record of one transaction: the society, farmer, category and financial-year ids, a
 * registered flag, and its list of detail items. Gson reads and writes the annotated fields
 * directly, so the getters and setters are only for app code. Any key missing from the JSON keeps
 * the field's default: 0 for ints, false for the flag, and null for the id string and the list.
 * The header and each detail item carry their own SocietyId and Finyear. Nothing here keeps those
 * values in step.
 */
package com.renvenix.ma.maapplicationfinalAmul.model.FandVItemTransaction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FandVItemTransaction
{

    @SerializedName("CategoryId")
    private int categoryId;

    /**
     * The transaction id is a String here. The detail items declare FandVItemTransactionId as an
     * int.
     */
    @SerializedName("FandVItemTransactionId")
    private String fandVItemTransactionId;

    @SerializedName("FarmerId")
    private int farmerId;

    @SerializedName("Finyear")
    private int finyear;

    /**
     * The getter is named isIsRegistered. Gson does not use it; the JSON key comes from the
     * annotation.
     */
    @SerializedName("IsRegistered")
    private boolean isRegistered;

    /**
     * This stays null, not empty, when the key is absent. Callers that iterate it must check for
     * null first.
     */
    @SerializedName("lstFandVItemTransactionDetailApp")
    private List<LstFandVItemTransactionDetailAppItem> lstFandVItemTransactionDetailApp;

    @SerializedName("SocietyId")
    private int societyId;

    /**
     * When the key is missing, this defaults to 0, like FarmerId. No check here makes the two
     * exclusive.
     */
    @SerializedName("UnRegisteredFarmerDetailId")
    private int unRegisteredFarmerDetailId;

    public int getCategoryId ()
    {
        return categoryId;
    }

    public String getFandVItemTransactionId()
    {
        return fandVItemTransactionId;
    }

    public int getFarmerId() {
        return farmerId;
    }

    public int getFinyear() {
        return finyear;
    }

    public boolean isIsRegistered() {
        return isRegistered;
    }

    public List<LstFandVItemTransactionDetailAppItem> getLstFandVItemTransactionDetailApp() {
        return lstFandVItemTransactionDetailApp;
    }

    public int getSocietyId() {
        return societyId;
    }

    public int getUnRegisteredFarmerDetailId() {
        return unRegisteredFarmerDetailId;
    }

    public void setCategoryId (int categoryId)
    {
        this.categoryId = categoryId;
    }

    public void setFandVItemTransactionId(String fandVItemTransactionId) {
        this.fandVItemTransactionId = fandVItemTransactionId;
    }

    public void setFarmerId(int farmerId) {
        this.farmerId = farmerId;
    }

    public void setFinyear(int finyear) {
        this.finyear = finyear;
    }

    public void setIsRegistered(boolean isRegistered) {
        this.isRegistered = isRegistered;
    }

    public void setLstFandVItemTransactionDetailApp(List<LstFandVItemTransactionDetailAppItem> lstFandVItemTransactionDetailApp) {
        this.lstFandVItemTransactionDetailApp = lstFandVItemTransactionDetailApp;
    }

    public void setSocietyId(int societyId) {
        this.societyId = societyId;
    }

    public void setUnRegisteredFarmerDetailId(int unRegisteredFarmerDetailId) {
        this.unRegisteredFarmerDetailId = unRegisteredFarmerDetailId;
    }
}

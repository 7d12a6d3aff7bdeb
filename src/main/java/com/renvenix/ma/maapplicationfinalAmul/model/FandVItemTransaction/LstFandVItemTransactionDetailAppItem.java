/*
 * Gson-mapped detail line of a transaction: the item id and name, the detail and parent
 * transaction ids, the financial year, the quantity and the society id. It also has a public
 * isChecked flag that app code can set directly or through the setter. Missing keys leave ints at
 * 0 and strings null.
 */
package com.renvenix.ma.maapplicationfinalAmul.model.FandVItemTransaction;

import com.google.gson.annotations.SerializedName;

public class LstFandVItemTransactionDetailAppItem
{
    @SerializedName("FandVItemId")
    private int fandVItemId;

    @SerializedName("FandVItemName")
    private String fandVItemName;


    /**
     * The detail id is a String, while the parent transaction id below is an int.
     */
    @SerializedName("FandVItemTransactionDetailId")
    private String fandVItemTransactionDetailId;

    @SerializedName("FandVItemTransactionId")
    private int fandVItemTransactionId;

    @SerializedName("Finyear")
    private int finyear;

    /**
     * Quantity is a whole-number int. A JSON value with a fraction such as 2.5 fails Gson parsing
     * instead of being rounded.
     */
    @SerializedName("Quantity")
    private int quantity;

    @SerializedName("SocietyId")
    private int societyId;

    /**
     * There is no annotation and no transient modifier, so Gson still writes and reads this under
     * the field name "isChecked".
     */
    public boolean isChecked;

    public int getFandVItemId() {
        return fandVItemId;
    }

    public String getFandVItemName() {
        return fandVItemName;
    }

    public String getFandVItemTransactionDetailId() {
        return fandVItemTransactionDetailId;
    }

    /**
     * This reads the same public field that callers may also assign directly.
     */
    public boolean getChecked() {
        return isChecked;
    }

    public int getFandVItemTransactionId() {
        return fandVItemTransactionId;
    }

    public int getFinyear() {
        return finyear;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getSocietyId() {
        return societyId;
    }

    public void setFandVItemId(int fandVItemId) {
        this.fandVItemId = fandVItemId;
    }

    public void setFandVItemName(String fandVItemName) {
        this.fandVItemName = fandVItemName;
    }

    public void setFandVItemTransactionDetailId(String fandVItemTransactionDetailId) {
        this.fandVItemTransactionDetailId = fandVItemTransactionDetailId;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public void setFandVItemTransactionId(int fandVItemTransactionId) {
        this.fandVItemTransactionId = fandVItemTransactionId;
    }

    public void setFinyear(int finyear) {
        this.finyear = finyear;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSocietyId(int societyId) {
        this.societyId = societyId;
    }
}

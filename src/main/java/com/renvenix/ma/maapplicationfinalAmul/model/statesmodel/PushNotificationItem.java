/*
 * Gson model for one push notification. Each field is filled from the JSON key named in its
 * annotation, and the getters and setters expose it unchanged. A key absent from the JSON leaves
 * its field at the Java default, so numbers read 0, flags false and text null. No field is parsed
 * or checked here.
 */
package com.renvenix.ma.maapplicationfinalAmul.model.statesmodel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class PushNotificationItem {

    @SerializedName("adId")
    private int adId;

    @SerializedName("adNumber")
    private String adNumber;

    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON holds: a string, a number
     * as Double, a boolean, a map for an object or a list for an array. Callers must check the
     * type before casting.
     */
    @SerializedName("category")
    private Object category;

    @SerializedName("isActive")
    private boolean isActive;

    @SerializedName("isRead")
    private boolean isRead;

    @SerializedName("message")
    private String message;

    @SerializedName("mobileNo")
    private String mobileNo;

    /**
     * Kept as the raw string from the JSON; no date format is assumed or parsed.
     */
    @SerializedName("notificationDate")
    private String notificationDate;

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

    public int getAdId() {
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

    /**
     * Getter names repeat the field's 'is' prefix, so isActive is read through isIsActive and
     * isRead through isIsRead.
     */
    public boolean isIsActive() {
        return isActive;
    }

    public boolean isIsRead() {
        return isRead;
    }

    /**
     * Setters only assign the value to this object; nothing else is updated or notified.
     */
    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setAdNumber(String adNumber) {
        this.adNumber = adNumber;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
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

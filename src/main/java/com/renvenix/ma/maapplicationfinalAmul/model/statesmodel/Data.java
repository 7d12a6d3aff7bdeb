/*
 * Gson model for a payload that holds a count and a list of push notification items. The
 * annotations bind each field to its JSON key, and the setters let code fill it directly. Nothing
 * ties count to the list's size, and a missing key leaves the list null.
 */
package com.renvenix.ma.maapplicationfinalAmul.model.statesmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class Data {

    @SerializedName("count")
    private int count;

    @SerializedName("pushNotification")
    private List<PushNotificationItem> pushNotification;

    public int getCount() {
        return count;
    }

    public List<PushNotificationItem> getPushNotification() {
        return pushNotification;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPushNotification(List<PushNotificationItem> pushNotification) {
        this.pushNotification = pushNotification;
    }

}

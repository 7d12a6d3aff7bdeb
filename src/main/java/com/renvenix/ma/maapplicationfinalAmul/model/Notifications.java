/*
 * Carries one app notification: a type code, id, SabhasadId, message, last date, read flag and an
 * extra NotificationMessage text. It can also carry a MilkSlip, a DungCollectionModel or an
 * ItemSaleModel payload. Fields are public and also have getters and setters, so either route
 * reads the same value.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;

public class Notifications implements Serializable {
    private static final long serialVersionUID = 3328021286404289529L;
    /**
     * The type code and id default to 0, and isRead defaults to false.
     */
    public int notificationType;
    public int AppNotificationsId;
    public String SabhasadId = "";
    public String message = "";
    public String lastDate = "";
    public boolean isRead;
    /**
     * This and the other two payload fields start as null, so a reader must check the payload it
     * expects for null before using it.
     */
    public MilkSlip milkSlip;

    public DungCollectionModel getDungCollectionModel() {
        return dungCollectionModel;
    }

    public void setDungCollectionModel(DungCollectionModel dungCollectionModel) {
        this.dungCollectionModel = dungCollectionModel;
    }

    public DungCollectionModel dungCollectionModel;

    public String getNotificationMessage() {
        return NotificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        NotificationMessage = notificationMessage;
    }

    /**
     * A separate field from message. It defaults to null, while message defaults to "".
     */
    public String NotificationMessage;

    public int getAppNotificationsId() {
        return AppNotificationsId;
    }

    public String getLastDate() {
        return lastDate;
    }

    public String getMessage() {
        return message;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public String getSabhasadId() {
        return SabhasadId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAppNotificationsId(int appNotificationsId) {
        AppNotificationsId = appNotificationsId;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    /**
     * Writes the isRead field that isRead() returns.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public void setSabhasadId(String sabhasadId) {
        SabhasadId = sabhasadId;
    }


    public MilkSlip getMilkSlip() {
        return milkSlip;
    }

    public void setMilkSlip(MilkSlip milkSlip) {
        this.milkSlip = milkSlip;
    }


    public ItemSaleModel getItemSaleModel() {
        return itemSaleModel;
    }

    public void setItemSaleModel(ItemSaleModel itemSaleModel) {
        this.itemSaleModel = itemSaleModel;
    }

    public ItemSaleModel itemSaleModel;

}

package com.renvenix.ma.maapplicationfinalAmul.model;

/**
 * A push message as received: its type (1 greeting, 16 item sale, 17 dung collection, otherwise
 * milk slip), title, text, the JSON param the localised text is built from, and the culture id
 * of the language to show it in.
 */
public class NotificationInfo {

    public int type;
    public String title;
    public String message;
    public String param;
    public String cultureId;
    public String pashudhanUrl;

    public NotificationInfo(int type, String title, String message, String param, String cultureId,
                            String pashudhanUrl) {
        this.type = type;
        this.title = title;
        this.message = message;
        this.param = param;
        this.cultureId = cultureId;
        this.pashudhanUrl = pashudhanUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getParam() {
        return param;
    }

    public String getCultureId() {
        return cultureId;
    }
}

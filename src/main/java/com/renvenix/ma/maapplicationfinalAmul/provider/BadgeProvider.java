package com.renvenix.ma.maapplicationfinalAmul.provider;

import android.content.Context;

/**
 * Strategy for showing a count on the app's launcher icon. Each launcher that supports badges
 * gets its own provider; BadgeProviderFactory picks one.
 */
public abstract class BadgeProvider {

    protected Context mContext;

    public BadgeProvider(Context context) {
        this.mContext = context;
    }

    /**
     * Shows number on the icon. Throws UnsupportedOperationException when the launcher has no
     * badges.
     */
    public abstract void setBadge(int number) throws UnsupportedOperationException;

    public abstract void removeBadge() throws UnsupportedOperationException;
}

package com.renvenix.ma.maapplicationfinalAmul.provider;

import android.content.Context;

/**
 * Chooses the badge provider for the current home launcher.
 */
public class BadgeProviderFactory {

    public BadgeProviderFactory(Context context) {
    }

    /**
     * The app ships no launcher-specific provider, so every launcher gets NullBadgeProvider, whose
     * calls throw UnsupportedOperationException (Badges turns that into
     * BadgesNotSupportedException).
     */
    public BadgeProvider getBadgeProvider() {
        return new NullBadgeProvider();
    }
}

/*
 * Sets or clears the launcher icon badge count through a provider that BadgeProviderFactory picks
 * for the given context. The provider's UnsupportedOperationException is turned into the checked
 * BadgesNotSupportedException.
 */
package com.renvenix.ma.maapplicationfinalAmul.networking;

import android.content.Context;

import com.renvenix.ma.maapplicationfinalAmul.provider.BadgeProvider;
import com.renvenix.ma.maapplicationfinalAmul.provider.BadgeProviderFactory;

public class Badges {

    public static void setBadge(Context context, int count) throws BadgesNotSupportedException {

        // A null context is reported as unsupported before any provider is built.
        if (context == null) {
            throw new BadgesNotSupportedException();
        }

        BadgeProvider badgeProvider = new BadgeProviderFactory(context).getBadgeProvider();

        try {
            badgeProvider.setBadge(count);
        } catch (UnsupportedOperationException e) {
            throw new BadgesNotSupportedException();
        }

    }

    /**
     * Clearing the badge means setting the count to 0, with the same exceptions.
     */
    public static void removeBadge(Context context) throws BadgesNotSupportedException {
        setBadge(context,0);
    }

}

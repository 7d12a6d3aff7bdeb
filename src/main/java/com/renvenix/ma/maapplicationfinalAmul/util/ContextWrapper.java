package com.renvenix.ma.maapplicationfinalAmul.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps an activity's base context so its resources resolve in the selected language.
 */
public class ContextWrapper extends android.content.ContextWrapper {

    public ContextWrapper(Context base) {
        super(base);
    }

    /**
     * Returns a context whose configuration carries the locale of langCode (e.g. "gu"). An empty
     * or null code keeps the device locale.
     */
    public static ContextWrapper wrap(Context context, String langCode) {
        if (langCode != null && langCode.length() > 0) {
            // A copy, so the shared configuration of the base context is left as it is.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            Locale locale = new Locale(langCode);
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            context = context.createConfigurationContext(configuration);
        }
        return new ContextWrapper(context);
    }
}

/*
 * Checked exception with one fixed message, thrown by Badges when a badge cannot be set.
 */
package com.renvenix.ma.maapplicationfinalAmul.networking;

public class BadgesNotSupportedException extends Exception {

    public BadgesNotSupportedException() {
        super("Current home launcher is not supported by Badges library");
    }

}

/*
 * Callback that reports, as one boolean, whether a permission check passed.
 */
package com.renvenix.ma.maapplicationfinalAmul.listener;

public interface onPermissionChecked {
	void onChecked(boolean isPermissionChecked);
}

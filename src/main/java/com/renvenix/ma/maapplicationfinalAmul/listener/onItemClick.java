/*
 * Callback that takes a position and an untyped object; DialogClickHelper passes a button code and
 * null.
 */
package com.renvenix.ma.maapplicationfinalAmul.listener;

public interface onItemClick {

	void onClick(int position, Object object);
}

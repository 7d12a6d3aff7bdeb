/*
 * Callback that takes a selected untyped object and then its position, the reverse of
 * onItemClick's argument order.
 */
package com.renvenix.ma.maapplicationfinalAmul.listener;

public interface onItemSelectListener {
	void onSelect(Object object, int pPosition);
}

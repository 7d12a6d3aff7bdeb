/*
 * Callback that receives a position and the FandVAllData item for that position.
 */
package com.renvenix.ma.maapplicationfinalAmul.listener;

import com.renvenix.ma.maapplicationfinalAmul.model.FandVAllData;

public interface ItemClickListener {
	void onItemClicked(int pPosition,FandVAllData fandVAllData);
}

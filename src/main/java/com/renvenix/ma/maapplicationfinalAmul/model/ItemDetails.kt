/*
 * Describes an item by string id, code, name and integer UOMId.
 */
package com.renvenix.ma.maapplicationfinalAmul.model

data class ItemDetails(
    val ItemId: String,
    val ItemCode: String,
    val ItemName: String,
    val UOMId: Int
)

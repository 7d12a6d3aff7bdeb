/*
 * One requested item line, with its quantity and id both held as strings.
 */
package com.renvenix.ma.maapplicationfinalAmul.model

data class ListFarmerItemOrderDetail(
    val reqQuantity: String? = null,
    val itemId: String? = null
)

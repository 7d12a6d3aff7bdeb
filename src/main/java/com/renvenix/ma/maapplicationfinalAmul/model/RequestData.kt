/*
 * Transaction payload that carries a number, three date strings and a list of item lines; every
 * field is nullable and defaults to null.
 */
package com.renvenix.ma.maapplicationfinalAmul.model

data class RequestData(
    val transactionNo: String? = null,
    val listFarmerItemOrderDetail: List<ListFarmerItemOrderDetail>? = null,
    val transactionDate: String? = null,
    val deliveryFromDate: String? = null,
    val deliveryToDate: String? = null
)

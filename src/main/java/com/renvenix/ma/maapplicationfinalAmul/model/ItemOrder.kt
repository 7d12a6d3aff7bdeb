/*
 * Holds one farmer item order with ids, codes, mobile number, an integer and a string status, and
 * string dates.
 */
package com.renvenix.ma.maapplicationfinalAmul.model

data class ItemOrder(
    val farmerCode: String,
    val mobileNo: String,
    val orderStatus: Int,
    val societyCode: String,
    val farmerOrderStatus: String,
    val farmerId: Int,
    val finYearId: Int,
    val transactionNo: String,
    val transferDate: String,
    val societyId: Int,
    val farmerItemOrderId: Int,
    val transactionDate: String
)

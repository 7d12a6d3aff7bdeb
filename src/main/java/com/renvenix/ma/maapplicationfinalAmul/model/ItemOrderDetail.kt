/*
 * Holds one item order line for a farmer: item, unit, requested and delivered quantities, society
 * and financial-year ids, remarks and dates, with every date kept as a plain String.
 */
package com.renvenix.ma.maapplicationfinalAmul.model

/**
 * Status appears twice, as the String farmerOrderStatus and the Int orderStatus.
 */
data class ItemOrderDetail(
    val farmerCode: String,
    val mobileNo: String,
    val orderRemark: String,
    val deliveryToDate: String,
    val farmerOrderStatus: String,
    val deliveryFromDate: String,
    val farmerItemOrderDetailId: Int,
    val delQuantity: Double,
    val societyId: Int,
    val itemId: Int,
    val uOM: String,
    val orderStatus: Int,
    val societyCode: String,
    val farmerId: Int,
    val finYearId: Int,
    val sAPCode: String,
    val itemName: String,
    val transferDate: String,
    val reqQuantity: Double,
    val serverRemark: String,
    val farmerItemOrderId: Int,
    val transactionDate: String
)

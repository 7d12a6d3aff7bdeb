/*
 * The same paging wrapper as ItemOrderList, holding ItemOrderDetail entries instead.
 */
package com.renvenix.ma.maapplicationfinalAmul.model

data class ItemOrderListDetail(
    val totalPage: Int,
    val sortBy: String,
    val totalRecords: Int,
    val pageNo: Int,
    val data: List<ItemOrderDetail>,
    val recordsPerPage: Int
)

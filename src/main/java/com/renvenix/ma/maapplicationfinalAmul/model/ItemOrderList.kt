/*
 * Wraps one page of ItemOrder records with paging counts and sort key.
 */
package com.renvenix.ma.maapplicationfinalAmul.model

data class ItemOrderList(
    val totalPage: Int,
    val sortBy: String,
    val totalRecords: Int,
    val pageNo: Int,
    val data: List<ItemOrder>,
    val recordsPerPage: Int
)

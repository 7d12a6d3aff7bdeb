/*
 * Farmer order paging request; page size and index are strings, not numbers.
 */
package com.renvenix.ma.maapplicationfinalAmul.model

data class ItemOrderListReqBody(
    val pageSize: String? = null,
    val farmerId: Int? = null,
    val pageIndex: String? = null
)

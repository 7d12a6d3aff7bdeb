/*
 * Paging and transaction filter nested in ItemOrderListDetailsRequestBody; through SerializedName,
 * Gson uses the capitalised JSON keys PageSize, Farmerid, TransactionNo and PageIndex, which
 * differ from the property names.
 */
package com.renvenix.ma.maapplicationfinalAmul.model

import com.google.gson.annotations.SerializedName

data class RequestDataNew(
    @SerializedName("PageSize")
    val pageSize: String? = null,
    @SerializedName("Farmerid")
    val farmerid: Int? = null,
    @SerializedName("TransactionNo")
    val transactionNo: String? = null,
    @SerializedName("PageIndex")
    val pageIndex: String? = null
)

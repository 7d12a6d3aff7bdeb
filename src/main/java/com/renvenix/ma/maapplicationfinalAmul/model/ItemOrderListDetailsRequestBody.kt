/*
 * Gson request body that pairs a culture id with the nested paging and transaction filter held in
 * RequestDataNew.
 */
package com.renvenix.ma.maapplicationfinalAmul.model

import com.google.gson.annotations.SerializedName

data class ItemOrderListDetailsRequestBody(
    @SerializedName("cultureId")
    val cultureId: Int? = null,
    @SerializedName("requestData")
    val requestData: RequestDataNew? = null
)

/*
 * Declares three suspend POST calls that fetch the farmer item order list, fetch its detail, and
 * insert an order. Each call takes its API version, authorization and content-type headers from
 * the caller and sends its request object as the body. All three return
 * Response<ItemOrderResponse>, whose body() is null when the HTTP status is unsuccessful, so
 * callers must check isSuccessful first.
 */
package com.renvenix.ma.maapplicationfinalAmul.networking

import com.renvenix.ma.maapplicationfinalAmul.model.InserItemReqBody
import com.renvenix.ma.maapplicationfinalAmul.model.ItemOrderListDetailsRequestBody
import com.renvenix.ma.maapplicationfinalAmul.model.ItemOrderListReqBody
import com.renvenix.ma.maapplicationfinalAmul.model.ItemOrderResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface RetrofitInterface {

    /**
     * These paths have no leading slash, so they resolve under the base URL's path rather than the
     * host root.
     */
    @POST("GetFarmerItemOrderList")
    suspend fun getItemOrderList(
        @Header("X-ApiVersion") x_apiversion: String,
        @Header("Authorization") authorization: String,
        @Header("content-type") content_type: String,
        @Body iteOrderListJsonBody: ItemOrderListReqBody
    ):
            Response<ItemOrderResponse>

    @POST("GetFarmerItemOrderListDetail")
    suspend fun getItemOrderListDetail(
        @Header("X-ApiVersion") x_apiversion: String,
        @Header("Authorization") authorization: String,
        @Header("content-type") content_type: String,
        @Body iteOrderListJsonBody: ItemOrderListDetailsRequestBody
    ):
            Response<ItemOrderResponse>

    @POST("InsertItemOrder")
    suspend fun insertItemOrder(
        @Header("X-ApiVersion") x_apiversion: String,
        @Header("Authorization") authorization: String,
        @Header("content-type") content_type: String,
        @Body iteOrderListJsonBody: InserItemReqBody
    ):
            Response<ItemOrderResponse>

}

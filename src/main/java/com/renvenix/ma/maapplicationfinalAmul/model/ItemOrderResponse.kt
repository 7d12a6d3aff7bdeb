/*
 * Generic response envelope with a status code, a message, string data and an untyped error.
 */
package com.renvenix.ma.maapplicationfinalAmul.model

data class ItemOrderResponse(
    val `data`: String? = null,
    val error: Any? = null,
    val message: String? = null,
    val statusCode: Int? = null
)

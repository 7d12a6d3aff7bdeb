/*
 * Pairs an optional farmer id with RequestData; both default to null.
 */
package com.renvenix.ma.maapplicationfinalAmul.model

data class InserItemReqBody(
    val farmerId: Int? = null,
    val requestData: RequestData?=null)

/*
 * Wraps a UomDetails list with status code, message and errors.
 */
package com.renvenix.ma.maapplicationfinalAmul.model

data class GetUomData(
    val errors: List<Any>,
    val message: String,
    val data: ArrayList<UomDetails>,
    val statusCode: Int
)

/*
 * Wraps an ItemDetails list with status code, message and errors.
 */
package com.renvenix.ma.maapplicationfinalAmul.model

data class GetAllItem(
    val errors: List<Any>,
    val message: String,
    val data:  ArrayList<ItemDetails>,
    val statusCode: Int
)

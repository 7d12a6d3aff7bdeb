/*
 * Pairs a uOMId string with its uOMName string, compared by value.
 */
package com.renvenix.ma.maapplicationfinalAmul.model

data class UomDetails(
    val uOMId: String,
    val uOMName: String
)

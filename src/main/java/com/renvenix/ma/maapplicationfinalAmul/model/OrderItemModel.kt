/*
 * Mutable item row whose four string fields are non-null and have no defaults, so each must be
 * supplied.
 */
package com.renvenix.ma.maapplicationfinalAmul.model

data class OrderItemModel (

    var itemId : String,
    var itemName : String,
    var uom : String,
    var quantity : String

)

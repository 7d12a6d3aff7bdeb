/*
 * Integer codes for item-level order detail statuses, numbered from 1.
 */
package com.renvenix.ma.maapplicationfinalAmul.enums

enum class EnumItemOrderDetailStatus(val orderDetailStatus: Int){
    Requested(1),
    Approved(2),
    Rejected(3),
    Dispatched(4),
    Delivered(5)
}

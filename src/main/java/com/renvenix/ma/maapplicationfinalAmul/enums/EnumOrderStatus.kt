package com.renvenix.ma.maapplicationfinalAmul.enums

/**
 * Integer codes for whole-order statuses, numbered from 0. The codes differ from the item-detail
 * status codes with the same names.
 */
enum class EnumOrderStatus(val orderStatus: Int) {
    Requested(0),
    Approved(1),
    PartialApproved(2),
    Rejected(3),
    Dispatched(4),
    Delivered(5),
    PartialDispatch(6)

}

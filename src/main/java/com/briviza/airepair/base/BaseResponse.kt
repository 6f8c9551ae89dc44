package com.briviza.airepair.base

/**
 * The backend's envelope: state 200 is success, content carries the payload as a JSON string.
 */
data class BaseResponse(
    var state: Int? = 0,
    var message: Any? = null,
    var content: String? = null
)

/**
 * A page of a list answer: the rows and how many there are in all.
 */
data class ListBean<T>(
    var list: ArrayList<T>? = null,
    var total: Int? = 0
)

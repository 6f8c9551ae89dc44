package com.briviza.airepair.bean

/**
 * Google支付下单：订单号
 */
data class GooglePayBean(
    var orderNum: String? = ""
)

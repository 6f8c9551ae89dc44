package com.briviza.airepair.bean

/**
 * 会员特权
 */
data class PowerBean(
    var title: String? = "",
    var pic: String? = ""
)

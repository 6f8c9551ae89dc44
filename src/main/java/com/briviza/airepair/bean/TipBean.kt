package com.briviza.airepair.bean

/**
 * 数量、授权状态与提示
 */
data class TipBean(
    var totalNum: Int? = 0,
    var status: Int? = 0,
    var tips: String? = ""
)

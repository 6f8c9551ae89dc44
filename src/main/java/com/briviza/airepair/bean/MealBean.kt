package com.briviza.airepair.bean

/**
 * 会员套餐：productId 为Google商品id（含 sub 的是订阅），selection 1 为选中
 */
data class MealBean(
    var id: String? = "",
    var name: String? = "",
    var intro: String? = "",
    var price: String? = "",
    var currency: String? = "",
    var label: String? = "",//角标
    var productId: String? = "",
    var selection: Int? = 0
)

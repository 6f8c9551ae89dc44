package com.briviza.airepair.bean

/**
 * 会员套餐信息：特权与套餐
 */
data class PayInfoBean(
    var vipPower: List<PowerBean>? = null,
    var vipMeal: List<MealBean>? = null
)

package com.briviza.airepair.bean

/**
 * 首页弹窗：type 0 内部网页，1 外部网页，2 下载链接，99 购买会员
 */
data class PopupBean(
    var type: Int? = 0,
    var name: String? = "",
    var url: String? = "",
    var pic: String? = ""
)

package com.briviza.airepair.bean

/**
 * 首页工具分组
 */
data class HomeFunListBean(
    var alias: String? = "",//分组别名，"special" 为顶部图片组
    var name: String? = "",
    var data: ArrayList<HomeFunData>? = null
)

/**
 * 工具
 */
data class HomeFunData(
    var alias: String? = "",
    var name: String? = "",
    var pic: String? = "",
    var label: String? = "",//hot、new
    var detailName: String? = "",
    var detailIntro: String? = "",
    var insideTitle: String? = "",//工具页标题、介绍、示例图
    var insideIntro: String? = "",
    var insidePicUrl: String? = ""
)

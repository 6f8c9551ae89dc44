package com.briviza.airepair.bean

/**
 * 消息：status 0 未读，1 已读
 */
data class MessageBean(
    var id: String? = "",
    var title: String? = "",
    var content: String? = "",
    var friendTime: String? = "",//如 3分钟前
    var status: Int? = 0
)

/*
 * Holds a user's session token, device id, profile text and member flag, all nullable with
 * defaults.
 */
package com.briviza.airepair.bean

data class UserBean(
    var token: String? = "",
    var deviceId: String? = "",
    var nickName: String? = "",
    var headImg: String? = "",
    var intro: String? = "",
    var vip: Int? = 0,//0 普通用户，1 会员
    var renewExpireTime: String? = ""//yyyy-MM-dd HH:mm:ss
)

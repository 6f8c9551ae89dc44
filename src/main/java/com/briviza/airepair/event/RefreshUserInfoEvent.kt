package com.briviza.airepair.event

data class RefreshUserInfoEvent(var isLogin: Boolean)

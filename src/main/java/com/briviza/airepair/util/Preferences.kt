package com.briviza.airepair.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.bean.HomeFunData
import com.briviza.airepair.bean.UserBean

object Preferences {
    private fun sp(context: Context) = context.getSharedPreferences("airepair", Context.MODE_PRIVATE)

    private fun put(context: Context, key: String, value: Any) = sp(context).edit().apply {
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            else -> putString(key, value.toString())
        }
    }.apply()

    fun isLogin(context: Context) = sp(context).getBoolean("is_login", false)
    fun setIsLogin(context: Context, value: Boolean) = put(context, "is_login", value)

    fun getToken(context: Context) = sp(context).getString("token", "") ?: ""
    fun setToken(context: Context, value: String?) = put(context, "token", value ?: "")

    fun getDeviceId(context: Context) = sp(context).getString("device_id", "") ?: ""
    fun setDeviceId(context: Context, value: String) = put(context, "device_id", value)

    fun getUserLevel(context: Context) = sp(context).getInt("user_level", 0)
    fun setUserLevel(context: Context, value: Int) = put(context, "user_level", value)

    /** The stored user, or null when there is none. */
    fun getUserInfo(context: Context): UserBean? = Gson().fromJson(sp(context).getString("user_info", ""), UserBean::class.java)
    fun setUserInfo(context: Context, json: String) = put(context, "user_info", json)

    /** The tools of the home list, by alias. */
    fun setFunData(context: Context, map: Map<String, HomeFunData>) = put(context, "fun_data", Gson().toJson(map))
    fun getFunDataByAlias(context: Context, alias: String?): HomeFunData? =
        Gson().fromJson<Map<String, HomeFunData>>(sp(context).getString("fun_data", ""),
            object : TypeToken<Map<String, HomeFunData>>() {}.type)?.get(alias ?: "")

    /** Where uploaded files are served: the backend's file store. */
    fun getOssRoot(context: Context) = HttpSdx.baseUrl + "oss/"
}

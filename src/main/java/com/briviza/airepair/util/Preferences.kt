package com.briviza.airepair.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.base.ListBean
import com.briviza.airepair.bean.CreativeCategoryBean
import com.briviza.airepair.bean.CreativeItemBean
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

    /** The prepay id of the last WeChat order, checked once WeChat answers. */
    fun getPrepareId(context: Context) = sp(context).getString("prepare_id", "") ?: ""
    fun setPrepareId(context: Context, value: String) = put(context, "prepare_id", value)

    /** Until the agreement is accepted the app is in browse mode. */
    fun isFirstIn(context: Context) = sp(context).getBoolean("first_in", true)
    fun setFirstIn(context: Context, value: Boolean) = put(context, "first_in", value)

    /** The creative categories and each category's first page, shown before the backend answers. */
    fun getCreativeCategoryCache(context: Context): List<CreativeCategoryBean>? = Gson().fromJson(
        sp(context).getString("creative_categories", ""), object : TypeToken<List<CreativeCategoryBean>>() {}.type)
    fun setCreativeCategoryCache(context: Context, list: List<CreativeCategoryBean>) = put(context, "creative_categories", Gson().toJson(list))
    fun getCreativeListCache(context: Context, categoryId: Int): ListBean<CreativeItemBean>? = Gson().fromJson(
        sp(context).getString("creative_list_$categoryId", ""), object : TypeToken<ListBean<CreativeItemBean>>() {}.type)
    fun setCreativeListCache(context: Context, categoryId: Int, data: ListBean<CreativeItemBean>) =
        put(context, "creative_list_$categoryId", Gson().toJson(data))

    /** The longest video (ms) the later tools take without trimming. */
    fun getVideoMaxLength(context: Context) = sp(context).getInt("video_max_length", 10000)
}

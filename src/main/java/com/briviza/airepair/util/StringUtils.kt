package com.briviza.airepair.util

import android.content.Context

object StringUtils {
    private const val CHARS = "abcdefghijklmnopqrstuvwxyz0123456789"

    fun getRandomString(length: Int): String = (1..length).map { CHARS.random() }.joinToString("")

    fun isEmpty(str: String?): Boolean = str.isNullOrEmpty()

    /** The app's language as the backend and web pages take it, e.g. "zh" or "en". */
    fun getLanguage(context: Context): String = context.resources.configuration.locales[0].language

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** "12.50" gives "12.5", "3.0" gives "3". */
    fun subZeroAndDot(number: String): String =
        number.toBigDecimalOrNull()?.stripTrailingZeros()?.let { if (it.scale() < 0) it.setScale(0) else it }?.toPlainString() ?: number

    /** The common params and the extra ones as a query string for the app's web pages. */
    fun getWebParamsStr(context: Context, extra: Map<String, String>? = null): String {
        val params = linkedMapOf(
            "token" to Preferences.getToken(context),
            "deviceId" to Preferences.getDeviceId(context),
            "language" to getLanguage(context),
            "version" to getVersionName(context)
        )
        extra?.let { params.putAll(it) }
        return params.entries.joinToString("&") { "${it.key}=${java.net.URLEncoder.encode(it.value, "UTF-8")}" }
    }
}

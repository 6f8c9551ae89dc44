package com.briviza.airepair.base

import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.GsonUtil
import java.io.IOException
import java.lang.reflect.Type

/**
 * Named "Response": unwraps the envelope and parses content as [type]. Any state but 200 becomes a
 * ParseException with the state and the backend's message.
 */
open class ResponseParser<T>(private val type: Type) : Parser<T> {
    override fun onParse(response: Response): T = GsonUtil.fromJson(readContent(response), type)
}

/**
 * Named "ListBean": the same envelope, for list answers whose content is a ListBean.
 */
class ResponseWrapParse<T>(type: Type) : ResponseParser<T>(type)

/**
 * The content string as it is.
 */
class ResponseStringParser : Parser<String> {
    override fun onParse(response: Response): String = readContent(response)
}

private fun readContent(response: Response): String {
    val body = response.use {
        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
        it.body?.string() ?: ""
    }
    val data: BaseResponse = GsonUtil.fromJson(body, BaseResponse::class.java)
    if (data.state != 200) throw ParseException(data.state.toString(), data.message?.toString())
    return data.content ?: ""
}

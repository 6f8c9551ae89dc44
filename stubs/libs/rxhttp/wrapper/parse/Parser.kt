/* Stand-in for RxHttp's parsers (not served by any registry). */
package rxhttp.wrapper.parse

import okhttp3.Response
import rxhttp.wrapper.utils.GsonUtil
import java.io.IOException
import java.lang.reflect.Type

interface Parser<T> {
    @Throws(IOException::class)
    fun onParse(response: Response): T
}

/** Parses the whole body as JSON of [type]; a String type takes the body as it is. */
open class SimpleParser<T>(private val type: Type) : Parser<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onParse(response: Response): T = response.use {
        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
        val body = it.body!!.string()
        if (type == String::class.java) body as T else GsonUtil.fromJson(body, type)
    }
}

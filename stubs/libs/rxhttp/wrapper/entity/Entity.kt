/* Stand-in for RxHttp's entities (not served by any registry). */
package rxhttp.wrapper.entity

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Bytes done of a transfer; [progress] is the percentage, 0 while the total is unknown. */
open class Progress(val currentSize: Long, val totalSize: Long) {
    val progress: Int get() = if (totalSize <= 0) 0 else (currentSize * 100 / totalSize).toInt()
}

/** A progress event of a flow, or its final [result]. */
class ProgressT<T>(currentSize: Long, totalSize: Long, val result: T? = null) : Progress(currentSize, totalSize)

class ParameterizedTypeImpl(private val raw: Type, private vararg val args: Type) : ParameterizedType {
    override fun getRawType() = raw
    override fun getActualTypeArguments() = arrayOf(*args)
    override fun getOwnerType(): Type? = null
}

/*
 * Stand-in for RxHttp's runtime types (not served by any registry): call factories, parsers,
 * parse errors, progress and the coroutine Await, over OkHttp and Gson.
 */
package rxhttp.wrapper

import okhttp3.Call

interface CallFactory {
    fun newCall(): Call
}

/** A call whose request body reports its upload progress to [uploadListener]. */
interface BodyParamFactory : CallFactory {
    var uploadListener: ((rxhttp.wrapper.entity.Progress) -> Unit)?
}

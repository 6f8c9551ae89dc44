/* Stand-in for RxHttp's call factories (not served by any registry), over OkHttp. */
package rxhttp.wrapper

import okhttp3.Call

interface CallFactory {
    fun newCall(): Call
}

/** A call whose request body reports its upload progress to [uploadListener]. */
interface BodyParamFactory : CallFactory {
    var uploadListener: ((rxhttp.wrapper.entity.Progress) -> Unit)?
}

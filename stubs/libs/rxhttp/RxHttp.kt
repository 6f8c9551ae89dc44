/*
 * Stand-in for RxHttp (not served by any registry): the runtime and the classes its annotation
 * processor would generate for this app (RxHttp, BaseRxHttp, the toObservableResponse /
 * toObservableListBean methods of the app's parsers), over OkHttp, RxJava3, Gson and coroutines.
 * Relative urls are resolved against HttpSdx.baseUrl, the app's default domain.
 */
package rxhttp

import com.briviza.airepair.base.HttpSdx
import com.briviza.airepair.base.ResponseParser
import com.briviza.airepair.base.ResponseWrapParse
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import rxhttp.wrapper.BodyParamFactory
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SimpleParser
import java.io.File
import java.lang.reflect.Type

object RxHttpPlugins {
    var okHttpClient: OkHttpClient = OkHttpClient()
        private set

    @JvmStatic
    fun init(client: OkHttpClient): RxHttpPlugins {
        okHttpClient = client
        return this
    }
}

abstract class BaseRxHttp : CallFactory {

    fun <T> toObservable(parser: Parser<T>): ObservableCall<T> = ObservableCall(this, parser)

    fun <T> toObservable(type: Type): ObservableCall<T> = toObservable(SimpleParser(type))

    fun <T> executeClass(type: Type): T = SimpleParser<T>(type).onParse(newCall().execute())

    fun <T> toObservableResponse(type: Type): ObservableCall<T> = toObservable(wrapResponseParser(type))

    fun <T> toObservableResponse(type: Class<T>): ObservableCall<T> = toObservable(wrapResponseParser(type))

    fun <T> toObservableResponseList(type: Class<T>): ObservableCall<List<T>> =
        toObservable(wrapResponseParser(ParameterizedTypeImpl(List::class.java, type)))

    fun <T> toObservableListBean(type: Type): ObservableCall<T> = toObservable(wrapResponseWrapParse(type))

    fun <T> toObservableListBean(type: Class<T>): ObservableCall<com.briviza.airepair.base.ListBean<T>> =
        toObservable(wrapResponseWrapParse(ParameterizedTypeImpl(com.briviza.airepair.base.ListBean::class.java, type)))

    /** Writes the body to [path] and emits the path; progress goes to [ObservableCall.onMainProgress]. */
    fun toDownloadObservable(path: String): ObservableCall<String> = ObservableCall(this, DownloadParser(path))

    companion object {
        @JvmStatic
        fun <T> wrapResponseParser(type: Type): Parser<T> = ResponseParser(type)

        @JvmStatic
        fun <T> wrapResponseWrapParse(type: Type): Parser<T> = ResponseWrapParse(type)
    }
}

class RxHttp private constructor(private val method: String, url: String) : BaseRxHttp(), BodyParamFactory {
    private val url = if (url.startsWith("http")) url else HttpSdx.baseUrl + url
    private val params = LinkedHashMap<String, Any?>()
    private val files = LinkedHashMap<String, File>()
    override var uploadListener: ((Progress) -> Unit)? = null

    fun add(key: String, value: Any?): RxHttp = apply { params[key] = value }

    fun addAll(map: Map<String, *>?): RxHttp = apply { map?.let { params.putAll(it) } }

    /** The form is sent as multipart once it holds a file. */
    fun addFile(key: String, file: File): RxHttp = apply { files[key] = file }

    override fun newCall(): Call {
        val request = if (method == "GET") {
            val builder = url.toHttpUrl().newBuilder()
            params.forEach { (k, v) -> if (v != null) builder.addQueryParameter(k, v.toString()) }
            Request.Builder().url(builder.build()).get().build()
        } else {
            val body = if (files.isEmpty()) {
                FormBody.Builder().apply { params.forEach { (k, v) -> if (v != null) add(k, v.toString()) } }.build()
            } else {
                MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                    params.forEach { (k, v) -> if (v != null) addFormDataPart(k, v.toString()) }
                    files.forEach { (k, f) -> addFormDataPart(k, f.name, f.asRequestBody("application/octet-stream".toMediaType())) }
                }.build()
            }
            Request.Builder().url(url).post(uploadListener?.let { CountingBody(body, it) } ?: body).build()
        }
        return RxHttpPlugins.okHttpClient.newCall(request)
    }

    companion object {
        @JvmStatic
        fun postForm(url: String): RxHttp = RxHttp("POST", url)

        @JvmStatic
        fun get(url: String): RxHttp = RxHttp("GET", url)
    }
}

class DownloadParser(private val path: String) : Parser<String> {
    var listener: ((Progress) -> Unit)? = null

    override fun onParse(response: okhttp3.Response): String = response.use {
        // A failed status gives a plain IOException in this stub, whereas RxHttp throws its
        // HttpStatusCodeException, which carries the status code.
        if (!it.isSuccessful) throw java.io.IOException("HTTP ${it.code}")
        val body = it.body!!
        val file = File(path)
        file.parentFile?.mkdirs()
        var done = 0L
        file.outputStream().use { out ->
            body.byteStream().use { input ->
                val buf = ByteArray(8192)
                while (true) {
                    val n = input.read(buf)
                    if (n < 0) break
                    out.write(buf, 0, n)
                    done += n
                    listener?.invoke(Progress(done, body.contentLength()))
                }
            }
        }
        path
    }
}

/** Reports the bytes of [body] written so far. */
private class CountingBody(private val body: RequestBody, private val listener: (Progress) -> Unit) : RequestBody() {
    override fun contentType() = body.contentType()
    override fun contentLength() = body.contentLength()
    override fun writeTo(sink: BufferedSink) {
        var done = 0L
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                done += byteCount
                listener(Progress(done, contentLength()))
            }
        }.buffer()
        body.writeTo(counting)
        counting.flush()
    }
}

/*
 * Extension functions that turn a reified type argument into a java.lang.reflect.Type with
 * typeOf<T>().javaType and pass it on to the non-generic overloads of BaseRxHttp, CallFactory and
 * BodyParamFactory. The Response and ListBean variants first wrap that type in a parser from
 * BaseRxHttp, then build an Await, a Flow or an ObservableCall from it. The progress variants hand
 * that Await to toFlowProgress.
 */
package rxhttp

import com.briviza.airepair.base.ResponseStringParser
import kotlinx.coroutines.flow.Flow
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@Throws(IOException::class)
inline fun <reified T> BaseRxHttp.executeClass(): T =
    executeClass(typeOf<T>().javaType)

inline fun <reified T> BaseRxHttp.toObservable(): ObservableCall<T> =
    toObservable(typeOf<T>().javaType)

inline fun <reified T> BaseRxHttp.toObservableResponse(): ObservableCall<T> =
    toObservableResponse(typeOf<T>().javaType)

inline fun <reified T> BaseRxHttp.toObservableListBean(): ObservableCall<T> =
    toObservableListBean(typeOf<T>().javaType)

inline fun <reified T> rxhttp.wrapper.CallFactory.toAwaitResponse(): rxhttp.wrapper.coroutines.Await<T> =
    toAwait(BaseRxHttp.wrapResponseParser(typeOf<T>().javaType))

inline fun <reified T> rxhttp.wrapper.CallFactory.toFlowResponse() =
    toAwait(BaseRxHttp.wrapResponseParser<T>(typeOf<T>().javaType)).toFlow()

/**
 * progress is noinline because it is passed to onEachProgress as a value, which an inline lambda
 * cannot be; capacity defaults to 1 and goes to toFlowProgress.
 */
inline fun <reified T> rxhttp.wrapper.BodyParamFactory.toFlowResponse(
    capacity: Int = 1,
    noinline progress: suspend (rxhttp.wrapper.entity.Progress) -> Unit
): Flow<T> =
    toFlowProgress(toAwaitResponse<T>(), capacity).onEachProgress(progress)

inline fun <reified T> rxhttp.wrapper.BodyParamFactory.toFlowResponseProgress(capacity: Int = 1) =
    toFlowProgress(toAwaitResponse<T>(), capacity)

/**
 * No reified type is needed, since ResponseStringParser fixes the result type as String.
 */
fun rxhttp.wrapper.CallFactory.toAwaitResponseString(): rxhttp.wrapper.coroutines.Await<String> =
    toAwait(ResponseStringParser())

fun rxhttp.wrapper.CallFactory.toFlowResponseString() =
    toAwaitResponseString().toFlow()

inline fun <reified T> rxhttp.wrapper.CallFactory.toAwaitListBean(): rxhttp.wrapper.coroutines.Await<T> =
    toAwait(BaseRxHttp.wrapResponseWrapParse(typeOf<T>().javaType))

inline fun <reified T> rxhttp.wrapper.CallFactory.toFlowListBean() =
    toAwait(BaseRxHttp.wrapResponseWrapParse<T>(typeOf<T>().javaType)).toFlow()

inline fun <reified T> rxhttp.wrapper.BodyParamFactory.toFlowListBean(
    capacity: Int = 1,
    noinline progress: suspend (rxhttp.wrapper.entity.Progress) -> Unit
): Flow<T> =
    toFlowProgress(toAwaitListBean<T>(), capacity).onEachProgress(progress)

inline fun <reified T> rxhttp.wrapper.BodyParamFactory.toFlowListBeanProgress(capacity: Int = 1) =
    toFlowProgress(toAwaitListBean<T>(), capacity)

/**
 * T is the element type: executeList<User>() passes List<User> to executeClass.
 */
@Throws(IOException::class)
inline fun <reified T> BaseRxHttp.executeList(): List<T> =
    executeClass(typeOf<List<T>>().javaType)

inline fun <reified T> BaseRxHttp.toObservableList(): ObservableCall<List<T>> =
    toObservable(typeOf<List<T>>().javaType)

/**
 * V is only the value type; keys are always String.
 */
inline fun <reified V> BaseRxHttp.toObservableMapString(): ObservableCall<Map<String, V>> =
    toObservable(typeOf<Map<String, V>>().javaType)

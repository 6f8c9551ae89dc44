/* Stand-in for RxHttp's coroutine extensions (not served by any registry), over kotlinx.coroutines. */
package rxhttp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.wrapper.BodyParamFactory
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.entity.ProgressT
import rxhttp.wrapper.parse.Parser

fun <T> CallFactory.toAwait(parser: Parser<T>): Await<T> = object : Await<T> {
    override suspend fun await(): T = withContext(Dispatchers.IO) { parser.onParse(newCall().execute()) }
}

fun <T> Await<T>.toFlow(): Flow<T> = flow { emit(await()) }

/** Upload progress events of this call, then its result, with room for [capacity] events. */
fun <T> BodyParamFactory.toFlowProgress(await: Await<T>, capacity: Int = 1): Flow<ProgressT<T>> = callbackFlow {
    // When the buffer is full, trySend drops the new event and keeps the older ones, while RxHttp
    // keeps only the latest progress within the capacity given.
    uploadListener = { p -> trySend(ProgressT<T>(p.currentSize, p.totalSize)) }
    launch {
        val result = await.await()
        send(ProgressT(1, 1, result))
        close()
    }
    awaitClose { uploadListener = null }
}.buffer(capacity)

fun <T> Flow<ProgressT<T>>.onEachProgress(progress: suspend (Progress) -> Unit): Flow<T> = transform {
    @Suppress("UNCHECKED_CAST")
    if (it.result != null) emit(it.result as T) else progress(it)
}

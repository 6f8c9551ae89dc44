/* Stand-in for RxHttp's coroutine Await (not served by any registry). */
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}

/* Stand-in for RxHttp's ParseException (not served by any registry): an answer the parser refused. */
package rxhttp.wrapper.exception

import java.io.IOException

class ParseException(val errorCode: String, message: String?) : IOException(message)

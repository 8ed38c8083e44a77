package garteto.transportmodel

import android.util.JsonReader
import java.io.Reader

/** The collector's answer to an upload: how long to wait before the next one. */
class LogServerResponse(val nextRequestMillis: Long) {
    companion object {
        /** Reads the answer's JSON; without "nextRequestWaitMillis" there is no wait. */
        @JvmStatic
        fun parse(reader: Reader): LogServerResponse {
            // Closing the JsonReader also closes reader.
            JsonReader(reader).use { json ->
                json.beginObject()
                while (json.hasNext()) {
                    // nextString also takes a JSON number. The first matching key returns at once,
                    // and the rest stays unread.
                    if (json.nextName() == "nextRequestWaitMillis") return LogServerResponse(json.nextString().toLong())
                    json.skipValue()
                }
            }
            // A missing key means no wait: zero.
            return LogServerResponse(0L)
        }
    }
}

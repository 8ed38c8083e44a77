package garteto.aiheaders

import com.google.gson.Gson
import com.renlenex.ai.AiXTouchPoint

/** The header that tells an AI request where it was started from, and from which screen. */
class AiTouchPointHeader(val point: AiXTouchPoint, val referrer: String?) {
    companion object {
        /** The header's value: the touch point and the referrer as JSON. */
        @JvmStatic
        fun encode(header: AiTouchPointHeader): String =
            Gson().toJson(mapOf("touch_point" to header.point.value, "referrer" to header.referrer))
    }
}

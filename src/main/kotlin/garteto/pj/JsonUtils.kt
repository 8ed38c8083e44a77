package garteto.pj

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/** Gson calls that give null, or a fallback, instead of throwing. */
object JsonUtils {
    fun <T> fromJson(gson: Gson, json: String, type: Class<T>): T? = try {
        gson.fromJson(json, type)
    } catch (e: JsonParseException) {
        // Only malformed JSON gives null; other exceptions still propagate.
        null
    }

    fun toJson(gson: Gson, value: Any?, type: Type, fallback: String): String = try {
        gson.toJson(value, type)
    } catch (e: RuntimeException) {
        // Any runtime failure while serialising gives the fallback.
        fallback
    }
}

/*
 * Reads settings.json lazily on first use and turns one key's JSON into the caller's type with
 * Gson. Every public getter ends in the Type-based getSetting. Only getSettings passes a default
 * file; the other aliases look up the shipped settings alone.
 */
package garteto.settings

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.renlenex.logger.PALog
import java.io.IOException
import java.lang.reflect.Type

/**
 * The app's settings: the JSON object in the asset [SETTINGS_FILE] that ships with the app, one entry a key.
 * A key that it lacks falls back to the default file that the caller names, else to null.
 */
class RemoteSettings(private val context: Context, private val gson: Gson = Gson()) {
    /**
     * A missing, malformed or non-object asset gives an empty object, so every key misses. The
     * asset is read once and never again.
     */
    private val settings: JsonObject by lazy { readAsset(SETTINGS_FILE) as? JsonObject ?: JsonObject() }

    /**
     * A JSON null counts as missing. Without the key, the whole default file is the value, not one
     * key inside it. For example, "tiers" with "tiers.json" converts all of tiers.json.
     */
    fun <T> getSetting(key: String, type: Type, defaultFileName: String? = null): T? {
        val element = settings.get(key)?.takeUnless { it.isJsonNull }
            ?: defaultFileName?.let { readAsset(it) }
            ?: return null
        // Only JsonParseException is caught: a value that doesn't fit the type is logged and gives
        // null.
        return try {
            gson.fromJson<T>(element, type)
        } catch (e: JsonParseException) {
            PALog.e(TAG, "setting $key", e)
            null
        }
    }

    /**
     * The cast to Type sends the call to the Type overload instead of back to this one.
     */
    fun <T> getSetting(key: String, type: Class<T>, defaultFileName: String? = null): T? =
        getSetting(key, type as Type, defaultFileName)

    fun <T> getSettings(key: String, dtoClass: Class<T>, fileName: String? = null): T? =
        getSetting(key, dtoClass, fileName)

    fun <T> fetchSetting(key: String, type: Class<T>): T? = getSetting(key, type)

    fun <T> getAsync(key: String, type: Class<T>): T? = getSetting(key, type)

    fun <T> getOrNull(type: Class<T>, key: String): T? = getSetting(key, type)

    fun <T> getCached(key: String, type: Type): T? = getSetting(key, type)

    /**
     * A missing asset gives null without a log; malformed JSON is logged, then gives null.
     */
    private fun readAsset(name: String): JsonElement? = try {
        context.assets.open(name).bufferedReader().use { JsonParser.parseReader(it) }
    } catch (e: IOException) {
        null
    } catch (e: JsonParseException) {
        PALog.e(TAG, "asset $name", e)
        null
    }

    companion object {
        const val SETTINGS_FILE = "settings.json"
        private const val TAG = "RemoteSettings"
    }
}

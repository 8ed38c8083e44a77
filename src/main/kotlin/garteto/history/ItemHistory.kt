/*
 * Stores the recent list as one JSON array string in private shared preferences, rebuilt on each
 * add.
 */
package garteto.history

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/** The items used last, newest first, each once by its key, at most [MAX]. */
object ItemHistory {
    private const val MAX = 20

    @JvmStatic
    fun add(context: Context?, key: String?, json: JSONObject?) {
        if (context == null || key == null || json == null) return
        val prefs = context.getSharedPreferences("item_history", Context.MODE_PRIVATE)
        val old = JSONArray(prefs.getString("items", "[]"))
        val items = JSONArray().put(JSONObject().put("key", key).put("item", json))
        for (i in 0 until old.length()) {
            val entry = old.getJSONObject(i)
            // The new entry takes one slot, so at most 19 old ones are copied; with 20 stored and
            // a new key, the oldest is dropped.
            if (entry.getString("key") != key && items.length() < MAX) items.put(entry)
        }
        prefs.edit().putString("items", items.toString()).apply()
    }
}

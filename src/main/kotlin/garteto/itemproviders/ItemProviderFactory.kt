package garteto.itemproviders

import android.content.Context
import com.renlenex.common.ItemType
import com.renlenex.create.selection.ItemProvider
import org.json.JSONObject

/** Makes a selection item from its resource's JSON (id and url). */
object ItemProviderFactory {
    /**
     * optString gives "" for a missing key, which becomes null; a null json gives a null url and
     * id.
     */
    @JvmStatic
    fun create(context: Context?, type: ItemType, category: String, json: JSONObject?): ItemProvider =
        ItemProvider(json?.optString("resource_url")?.ifEmpty { null }, json?.optString("resource_id")?.ifEmpty { null }, category)
}

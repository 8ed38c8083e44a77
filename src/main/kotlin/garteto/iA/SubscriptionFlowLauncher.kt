/*
 * Turns a tool id and a loosely typed parameter map into the matching ToolItem, checking each
 * field's type as it is read.
 */
package garteto.iA

import com.ixmebex.studio.impl.styles.items.MakeupLookCategoryParam
import com.ixmebex.studio.impl.styles.items.ToolItem

/** Makes a look's tool from its id and settings; [callback] turns a name key into the text shown. Unknown tools give null. */
object SubscriptionFlowLauncher {
    fun launch(id: String?, params: Map<String, Any?>?, callback: (String) -> String): ToolItem? {
        // Any Number is cut to an Int (2.7 gives 2); a missing or non-numeric value gives null.
        val value = (params?.get("value") as? Number)?.toInt()
        // The callback runs only when "name" is a String.
        val name = (params?.get("name") as? String)?.let(callback)
        // A category that is not a map becomes a null element; "none" gives the one shared
        // instance.
        return when (id) {
            "online" -> ToolItem.OnlineToolItem(value, params?.get("type") as? String)
            "smooth" -> ToolItem.SmoothToolItem(value, name)
            "effect" -> ToolItem.EffectToolItem(name, value, params?.get("effectId") as? String)
            "make" -> ToolItem.MakeToolItem(ArrayList((params?.get("categories") as? List<*>).orEmpty().map { c ->
                (c as? Map<*, *>)?.let { MakeupLookCategoryParam(it["category"] as? String, (it["fade"] as? Number)?.toInt(), it["effectName"] as? String, it["json"] as? String, it["color"] as? String) }
            }))
            "none" -> ToolItem.NoneToolItem.instance
            else -> null
        }
    }
}

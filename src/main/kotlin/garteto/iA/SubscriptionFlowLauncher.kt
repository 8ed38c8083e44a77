package garteto.iA

import com.ixmebex.studio.impl.styles.items.ToolItem

/** Makes a look's tool from its id and settings; [callback] turns a name key into the text shown. Unknown tools give null. */
object SubscriptionFlowLauncher {
    fun launch(id: String?, params: Map<String, Any?>?, callback: (String) -> String): ToolItem? {
        val value = (params?.get("value") as? Number)?.toInt()
        val name = (params?.get("name") as? String)?.let(callback)
        return when (id) {
            "online" -> ToolItem.OnlineToolItem(value, params?.get("type") as? String)
            "smooth" -> ToolItem.SmoothToolItem(value, name)
            "effect" -> ToolItem.EffectToolItem(name, value, params?.get("effectId") as? String)
            "none" -> ToolItem.NoneToolItem.instance
            else -> null
        }
    }
}

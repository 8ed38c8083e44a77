/*
 * Turns an online tool item into a ToolInput.Online carrying the image, a single OnlineTool and
 * the item's effect value. The tool is built from a URL and params looked up by the item's type
 * key. The "hdPortrait" key also gets an HdConfig of default model and process settings, converted
 * through Gson into a Map<String, Any>. Any other key goes to the generic factory.
 */
package com.ixmebex.studio.impl.styles.core.online

import android.graphics.Bitmap
import com.ixmebex.studio.common.exception.BeautifyFailedException
import com.ixmebex.studio.common.exception.ExceptionTypes
import com.ixmebex.studio.impl.settingsconfig.SettingsUrlProvider
import com.ixmebex.studio.impl.styles.items.ToolItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renlenex.editor.domain.entity.online.OnlineTool
import com.renlenex.editor.domain.entity.online.OnlineToolFactory
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.hdconfig.HdConfig
import garteto.hdconfig.HdModelSettings
import garteto.hdconfig.HdProcessSettings
import garteto.tools.ToolDataPreProcessor
import garteto.tools.ToolInput

class OnlineToolDataPreProcessor(
    private val urlProvider: SettingsUrlProvider,
    private val onlineToolFactory: OnlineToolFactory
): ToolDataPreProcessor<ToolItem.OnlineToolItem, ToolInput.Online> {

    override suspend fun preProcess(item: ToolItem.OnlineToolItem, bitmap: Bitmap, argb: RXVirtualImageARGB8): ToolInput.Online {
        // A null type fails with BeautifyFailedException of UNDEFINED_ERROR before any URL lookup.
        val tool = createTool(item.type ?: throw BeautifyFailedException("Invalid tool type", ExceptionTypes.UNDEFINED_ERROR))
        return ToolInput.Online(argb, listOf(tool), item.effectValue)
    }

    /**
     * The url and params are fetched before branching, so both branches use the same lookups.
     */
    suspend fun createTool(toolKey:String): OnlineTool {
        val url = urlProvider.getUrl(toolKey)
        val params = urlProvider.getParams(toolKey)
        return when(toolKey) {
            "hdPortrait" -> {
                // The HD portrait tool takes its config as a generic map
                val config = HdConfig(HdModelSettings(), HdProcessSettings())
                // TypeToken keeps the generic Map type at runtime, which Gson needs to deserialize
                // into Map<String, Any>.
                val type = object : TypeToken<Map<String, Any>?>() {}.type
                // Serializing the config to JSON and reading it back turns its fields into a map
                // keyed by serialized names; Gson reads numbers in such a map as Double.
                val hdConfig = Gson().let { it.fromJson<Map<String, Any>>(it.toJson(config), type) }
                onlineToolFactory.createHdPortrait(url, params, hdConfig)
            }else -> {onlineToolFactory.create(toolKey, url, params)}
        }
    }
}

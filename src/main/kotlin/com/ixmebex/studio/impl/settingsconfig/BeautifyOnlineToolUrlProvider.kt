package com.ixmebex.studio.impl.settingsconfig

import com.ixmebex.studio.settings.entity.BeautifyTools
import garteto.toolparams.ToolParams
import org.json.JSONArray

/** The online AI tool server's address of each beautify tool; a tool's key ("hdPortrait") names it as its tool does. */
class BeautifyOnlineToolUrlProvider(private val baseUrl: String) : SettingsUrlProvider {
    fun url(tool: BeautifyTools): String = "$baseUrl/${tool.toolName}"

    override fun getUrl(toolKey: String): String = "$baseUrl/${toolKey.replace(Regex("([a-z])([A-Z])"), "$1_$2").lowercase()}"

    /** No parameters: the server's defaults. */
    override fun getParams(toolKey: String) = ToolParams(JSONArray())
}

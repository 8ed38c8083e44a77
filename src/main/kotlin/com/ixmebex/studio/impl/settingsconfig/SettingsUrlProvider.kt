package com.ixmebex.studio.impl.settingsconfig

import garteto.toolparams.ToolParams

/** The online AI tool server's address and default parameters of each tool, by the tool's key. */
interface SettingsUrlProvider {
    fun getUrl(toolKey: String): String

    fun getParams(toolKey: String): ToolParams
}

package com.ixmebex.studio.impl.settingsconfig

import com.ixmebex.studio.settings.entity.BeautifyTools

/** The online AI tool server's address of each beautify tool. */
class BeautifyOnlineToolUrlProvider(private val baseUrl: String) {
    fun url(tool: BeautifyTools): String = "$baseUrl/${tool.toolName}"
}

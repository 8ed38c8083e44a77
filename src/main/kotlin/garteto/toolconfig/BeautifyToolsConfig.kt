package garteto.toolconfig

import com.ixmebex.studio.settings.entity.BeautifyTools

/** The beautify tools' settings, by tool. */
class BeautifyToolsConfig(val toolConfigs: Map<BeautifyTools, ToolConfig>)

/** A tool's settings: whether it is premium. */
class ToolConfig(val isPremium: Boolean)

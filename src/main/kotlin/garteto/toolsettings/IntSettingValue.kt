package garteto.toolsettings

/** A tool's preset value. */
sealed class SettingValue

class IntSettingValue(val value: Int) : SettingValue()

/** A tool's preset, as the editor's settings give it. */
class ToolSetting(val settingValue: SettingValue?)

/** The editor's settings of the tools. */
class BeautifySettings(val toolSettings: Map<com.ixmebex.studio.settings.entity.BeautifyTools, ToolSetting>) {
    /**
     * Another name for toolSettings; both read the same map.
     */
    val tools: Map<com.ixmebex.studio.settings.entity.BeautifyTools, ToolSetting> get() = toolSettings
}

/** A tool's preset, as the face tool names it. */
typealias ToolSettings = ToolSetting

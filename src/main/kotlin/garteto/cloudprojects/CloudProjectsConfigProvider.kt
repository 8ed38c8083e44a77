package garteto.cloudprojects

import garteto.settings.RemoteSettings

/** Whether cloud projects are on: the `cloud_projects_config` setting, on unless the settings turn it off. */
class CloudProjectsConfigProvider(private val settings: RemoteSettings) {
    private class Config(val enabled: Boolean = true)

    fun isEnabled(): Boolean = settings.getSetting("cloud_projects_config", Config::class.java)?.enabled ?: true
}

package garteto.settingscache

/** Where loaded analytics settings are kept. */
interface SettingsCache

/** A settings cache that holds nothing until settings are loaded into it. */
class DefaultSettingsCache : SettingsCache

package garteto.settings

/** The app's settings, under the name that the reward popup asks for. */
typealias SettingsProvider = SettingsService

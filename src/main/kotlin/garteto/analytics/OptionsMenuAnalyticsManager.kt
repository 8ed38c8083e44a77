package garteto.analytics

/** The option menus' analytics, under the name that the editor's dialogs import. */
typealias OptionsMenuAnalyticsManager = garteto.optionsmenu.OptionsMenuAnalyticsManager

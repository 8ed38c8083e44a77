package garteto.optionanalytics

/** The option menus' analytics, under the name that the files' option menu imports. */
typealias OptionsMenuAnalyticsManager = garteto.optionsmenu.OptionsMenuAnalyticsManager

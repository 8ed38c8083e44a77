/*
 * Holds one Response2 settings callback, fixed at construction.
 */
package garteto.analytics

class SettingsCallbackHolder(val settingsCallback: Response2)

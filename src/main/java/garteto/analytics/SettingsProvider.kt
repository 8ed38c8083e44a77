/*
 * SettingsRepository whose prefetch, load and callback methods do nothing. Callbacks added here
 * are never stored or called. Only settingsCache is real: one DefaultSettingsCache, created per
 * instance.
 */
package garteto.analytics

import garteto.request.Payload
import garteto.settingscache.DefaultSettingsCache
import garteto.settingscache.SettingsCache

class SettingsProvider : SettingsRepository {
  override val settingsCache: SettingsCache = DefaultSettingsCache()

  override fun prefetchSettings(settingsRequestParams: Payload) {

  }

  override fun loadSettings(settingsRequestParams: Payload) {

  }

  override fun addCallback(callback: Response2) {

  }

  override fun removeCallback(callback: Response2) {

  }
}

/*
 * Builds tooltip data for smart suggestions from a remote setting, and counts how often each
 * tooltip has been shown. The data method parses the configured list of models, picks the content
 * that matches the user's subscription state and keys each result by its id. The show-count
 * methods read and update a shared cache map that uses the same ids.
 */
package com.renlenex.subscription

import com.renlenex.coroutine.runWithContext
import garteto.cache.SmartSuggestionToolTipCache
import com.google.gson.reflect.TypeToken
import garteto.settings.RemoteSettings
import garteto.smartsuggestion.SmartSuggestionData
import garteto.smartsuggestion.SmartSuggestionRepo
import garteto.smartsuggestion.SmartSuggestionStyle
import garteto.tooltip.SmartToolTipContent
import garteto.tooltip.SmartToolTipModel

class SmartSuggestionRepoImpl(
    private val remoteSettings: RemoteSettings,
    private val smartSuggestionToolTipCache: SmartSuggestionToolTipCache
) : SmartSuggestionRepo {
    /**
     * Returns an empty map when the setting is absent. If two models share an id, the later one
     * replaces the earlier one in the map.
     */
    override suspend fun getSmartSuggestionData(isUserSubscribed: Boolean): Map<String, SmartSuggestionData> =
        runWithContext {
            remoteSettings.getSetting<List<SmartToolTipModel>>(
                "smart_suggestion_ribbon_config",
                object : TypeToken<List<SmartToolTipModel>>() {}.type
            )?.map {
                // Subscribed users get a different tooltip content than free users
                val content: SmartToolTipContent =
                    if (isUserSubscribed) it.subscribedContent else it.freeContent
                SmartSuggestionData(
                    text = content.text.orEmpty(),
                    action = it.action.orEmpty(),
                    id = it.id,
                    showCount = it.showCount ?: 0,
                    style = content.style.let {
                        // When content has no style, borderColor and gravity become empty strings
                        // and autoClose defaults to true.
                        SmartSuggestionStyle(
                            borderColor = it?.borderColor.orEmpty(),
                            autoClose = it?.autoClose ?: true,
                            gravity = it?.gravity.orEmpty()
                        )
                    }
                )
            }.orEmpty().associateByTo(mutableMapOf()) { it.id }
        }

    override fun getShowCount(id: String): Int {
        return smartSuggestionToolTipCache.cache[id] ?: 0
    }

    override fun incrementShowCount(id: String) {
        // An id with no cache entry counts as 0, so the first call stores 1 and a second call
        // stores 2.
        smartSuggestionToolTipCache.cache[id] = getShowCount(id) + 1
    }
}

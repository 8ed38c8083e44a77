/*
 * Builds chooser tabs as TabResult values. Each TabFactory is bound to one CollectionTabType and
 * titles its tabs after that type unless given a title or collection. MediaTabFactory adds methods
 * that take the type per call. Each method that reads a source prefers the analytics data's source
 * and falls back to the open config's.
 */
package garteto.tabs

import com.renlenex.collections.Collection
import garteto.chooser.CollectionItem
import rensatix.tfarc.rotinom.ChooserAnalyticsData
import rensatix.tfarc.rotinom.ChooserOpenConfig
import rensatix.tfarc.rotinom.collections.CollectionTabType

/** A chooser tab: its kind, its title, and the collection or item that it shows (if any). */
data class TabResult(val type: CollectionTabType, val title: String, val collectionId: String? = null, val source: String = "")

/** Makes the tabs of one kind. */
open class TabFactory(protected val type: CollectionTabType) {
    /**
     * The enum name in lowercase with its first letter capitalised, e.g. MEDIA gives "Media".
     */
    protected val defaultTitle: String get() = type.name.lowercase().replaceFirstChar { it.uppercase() }

    fun newTab() = TabResult(type, defaultTitle)
    /**
     * Same tab as newTab, but with source "default" instead of an empty one.
     */
    fun newDefaultTab() = TabResult(type, defaultTitle, source = "default")
    /**
     * If the analytics source is "" and the config's is "x", the tab's source is "x".
     */
    fun newTitledTab(config: ChooserOpenConfig, analyticsData: ChooserAnalyticsData, title: String) =
        TabResult(type, title, source = analyticsData.source.ifEmpty { config.source })
    fun newConfigTab(config: ChooserOpenConfig, analyticsData: ChooserAnalyticsData) =
        TabResult(type, defaultTitle, source = analyticsData.source.ifEmpty { config.source })
    fun newCollectionTab(item: Collection, config: ChooserOpenConfig, analyticsData: ChooserAnalyticsData) =
        TabResult(type, item.name, item.id, analyticsData.source.ifEmpty { config.source })
    fun newItemTab(item: CollectionItem, config: ChooserOpenConfig, analyticsData: ChooserAnalyticsData) =
        TabResult(type, item.name, item.id, analyticsData.source.ifEmpty { config.source })
}

/** Makes the media tabs, and the tabs of any kind that show a collection. */
class MediaTabFactory : TabFactory(CollectionTabType.MEDIA) {
    /**
     * The type parameter shadows the factory's MEDIA type, so the tab takes the caller's kind.
     */
    fun newTypedCollectionTab(item: Collection, type: CollectionTabType, config: ChooserOpenConfig, analyticsData: ChooserAnalyticsData) =
        TabResult(type, item.name, item.id, analyticsData.source.ifEmpty { config.source })
    /**
     * Titled like defaultTitle, but from the passed type rather than the factory's.
     */
    fun newTypeTab(type: CollectionTabType, config: ChooserOpenConfig, analyticsData: ChooserAnalyticsData) =
        TabResult(type, type.name.lowercase().replaceFirstChar { it.uppercase() }, source = analyticsData.source.ifEmpty { config.source })
}

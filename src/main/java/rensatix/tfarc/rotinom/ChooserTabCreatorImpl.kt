/*
 * Turns chooser requests into TabResult objects by picking one of six Koin-bound tab factories
 * from the tabType in a ChooserOpenConfig, then forwarding the call's arguments to that factory.
 * Each factory is resolved lazily on first use and then cached, so constructing this class touches
 * no container. MEDIA and WORKSPACE share the media factory, which also serves as the fallback.
 * Any type a method does not list is reported through ToastUtils as an assertion error and then
 * handled by the media factory. The two collection-type methods skip the switch and always use the
 * media factory.
 */
package rensatix.tfarc.rotinom

import android.content.Context
import com.renlenex.assertions.PAAssertionError
import com.renlenex.collections.Collection
import kotlin.LazyThreadSafetyMode
import garteto.chooser.CollectionItem
import garteto.chooser.TabCreator
import garteto.di.AppContextProvider
import garteto.di.AppKoinComponent
import garteto.di.KoinHelper
import garteto.tabs.MediaTabFactory
import garteto.tabs.TabFactory
import garteto.tabs.TabResult
import garteto.utils.ToastUtils
import rensatix.tfarc.rotinom.collections.CollectionTabType

/**
 * The opt-in is for reading scopeRegistry.rootScope directly in the factory lookups below, which
 * Koin marks as internal API.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ChooserTabCreatorImpl : TabCreator, AppKoinComponent {

    /**
     * This is the only lookup with no qualifier, and it serves MEDIA, WORKSPACE, every fallback
     * branch and both collection-type methods. SYNCHRONIZED makes concurrent first reads resolve
     * the factory only once.
     */
    private val mediaCreator : MediaTabFactory by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
        // Resolved from the component's own scope when it has one, otherwise from the root scope
        val component: org.koin.core.component.KoinComponent = this
        val scope = if (component is org.koin.core.component.KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Because this runs inside lazy, a missing binding throws on the first read of this
        // property, not when the class is constructed.
        scope.get(MediaTabFactory::class, null)
    }
    /**
     * Named qualifiers let several TabFactory bindings coexist. The FONT factory, like TEMPLATE
     * and SHAPE below, is read only by createTabForConfig and createTabForItem.
     */
    private val fontCreator : TabFactory by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
        val component: org.koin.core.component.KoinComponent = this
        val scope = if (component is org.koin.core.component.KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get(TabFactory::class, org.koin.core.qualifier.named("FONT"))
    }
    private val stickerCreator : TabFactory by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
        val component: org.koin.core.component.KoinComponent = this
        val scope = if (component is org.koin.core.component.KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get(TabFactory::class, org.koin.core.qualifier.named("STICKER"))
    }
    /**
     * The REPLAY and STICKER factories are reached from every method that switches on tabType.
     */
    private val replayCreator : TabFactory by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
        val component: org.koin.core.component.KoinComponent = this
        val scope = if (component is org.koin.core.component.KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get(TabFactory::class, org.koin.core.qualifier.named("REPLAY"))
    }
    private val templateCreator : TabFactory by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
        val component: org.koin.core.component.KoinComponent = this
        val scope = if (component is org.koin.core.component.KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get(TabFactory::class, org.koin.core.qualifier.named("TEMPLATE"))
    }
    private val shapeCreator : TabFactory by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
        val component: org.koin.core.component.KoinComponent = this
        val scope = if (component is org.koin.core.component.KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get(TabFactory::class, org.koin.core.qualifier.named("SHAPE"))
    }

    /**
     * Only MEDIA, WORKSPACE, REPLAY and STICKER have branches, so a FONT config, for example,
     * falls to the else branch, is reported, and still gets a media tab.
     */
    fun createTab(chooserOpenConfig: ChooserOpenConfig): TabResult {
        return when(chooserOpenConfig.tabType){
            CollectionTabType.MEDIA, CollectionTabType.WORKSPACE -> mediaCreator.newTab()
            CollectionTabType.REPLAY -> replayCreator.newTab()
            CollectionTabType.STICKER -> stickerCreator.newTab()
            else -> {
                // After the report, the media factory supplies the tab, so the method still has a
                // result to return.
                ToastUtils.report(PAAssertionError("This will not happen"))
                mediaCreator.newTab()
            }
        }
    }

    /**
     * Uses the same four-type routing as createTab, but asks each factory for its default tab
     * instead.
     */
    fun createDefaultTab(chooserOpenConfig: ChooserOpenConfig): TabResult {
        return when(chooserOpenConfig.tabType){
            CollectionTabType.MEDIA, CollectionTabType.WORKSPACE -> mediaCreator.newDefaultTab()
            CollectionTabType.REPLAY -> replayCreator.newDefaultTab()
            CollectionTabType.STICKER -> stickerCreator.newDefaultTab()
            else -> {
                ToastUtils.report(PAAssertionError("This will not happen"))
                mediaCreator.newDefaultTab()
            }
        }
    }

    /**
     * The title, config and analytics data go to the chosen factory unchanged, and routing matches
     * createTab.
     */
    fun createTabWithTitle(
        chooserOpenConfig: ChooserOpenConfig,
        analyticsData: ChooserAnalyticsData,
        title: String
    ): TabResult {
        return when(chooserOpenConfig.tabType){
            CollectionTabType.MEDIA, CollectionTabType.WORKSPACE -> mediaCreator.newTitledTab(chooserOpenConfig, analyticsData,title )
            CollectionTabType.REPLAY -> replayCreator.newTitledTab(chooserOpenConfig, analyticsData,title )
            CollectionTabType.STICKER -> stickerCreator.newTitledTab(chooserOpenConfig, analyticsData,title )
            else -> {
                ToastUtils.report(PAAssertionError("This will not happen"))
                mediaCreator.newTitledTab(chooserOpenConfig, analyticsData,title )
            }

        }
    }

    /**
     * There is no switch here, so the media factory builds the tab for any tabType, with the
     * explicit type argument passed through alongside the collection.
     */
    fun createCollectionTab(
        item: Collection,
        type: CollectionTabType,
        chooserOpenConfig: ChooserOpenConfig,
        analyticsData: ChooserAnalyticsData
    ): TabResult {
        return mediaCreator.newTypedCollectionTab(item, type, chooserOpenConfig, analyticsData)
    }

    fun createCollectionTabWithTitle(
        type: CollectionTabType,
        chooserOpenConfig: ChooserOpenConfig,
        analyticsData: ChooserAnalyticsData,
        title: String
    ): TabResult {
        return mediaCreator.newTypeTab(type, chooserOpenConfig, analyticsData)
    }

    /**
     * Routes on the config's tabType, not on the collection, using the same four-type table as
     * createTab.
     */
    fun createItemTab(
        item: Collection,
        chooserOpenConfig: ChooserOpenConfig,
        analyticsData: ChooserAnalyticsData
    ): TabResult {
        return when(chooserOpenConfig.tabType){
            CollectionTabType.MEDIA, CollectionTabType.WORKSPACE -> mediaCreator.newCollectionTab(item,chooserOpenConfig, analyticsData)
            CollectionTabType.REPLAY -> replayCreator.newCollectionTab(item, chooserOpenConfig, analyticsData)
            CollectionTabType.STICKER -> stickerCreator.newCollectionTab(item, chooserOpenConfig, analyticsData)
            else -> {
                ToastUtils.report(PAAssertionError("This will not happen"))
                mediaCreator.newCollectionTab(item, chooserOpenConfig, analyticsData)
            }
        }
    }

    /**
     * This is the widest table, covering six types. WORKSPACE has no branch here, so a WORKSPACE
     * config is reported and then served by the media factory, which in createTab serves it by a
     * direct branch.
     */
    fun createTabForConfig(
        chooserOpenConfig: ChooserOpenConfig,
        analyticsData: ChooserAnalyticsData
    ): TabResult {
        return when(chooserOpenConfig.tabType){
            CollectionTabType.FONT -> fontCreator.newConfigTab(chooserOpenConfig, analyticsData)
            CollectionTabType.MEDIA -> mediaCreator.newConfigTab(chooserOpenConfig, analyticsData)
            CollectionTabType.REPLAY -> replayCreator.newConfigTab(chooserOpenConfig, analyticsData)
            CollectionTabType.SHAPE -> shapeCreator.newConfigTab(chooserOpenConfig, analyticsData)
            CollectionTabType.STICKER -> stickerCreator.newConfigTab(chooserOpenConfig, analyticsData)
            CollectionTabType.TEMPLATE -> templateCreator.newConfigTab(chooserOpenConfig, analyticsData)
            else -> {
                ToastUtils.report(PAAssertionError("This will not happen"))
                mediaCreator.newConfigTab(chooserOpenConfig, analyticsData)
            }
        }
    }

    /**
     * Uses the same six-type table as createTabForConfig, forwarding a CollectionItem rather than
     * a Collection.
     */
    fun createTabForItem(
        item: CollectionItem,
        chooserOpenConfig: ChooserOpenConfig,
        analyticsData: ChooserAnalyticsData
    ): TabResult {
        return when(chooserOpenConfig.tabType){
            CollectionTabType.FONT -> fontCreator.newItemTab(item,chooserOpenConfig, analyticsData)
            CollectionTabType.MEDIA -> mediaCreator.newItemTab(item, chooserOpenConfig, analyticsData)
            CollectionTabType.REPLAY -> replayCreator.newItemTab(item, chooserOpenConfig , analyticsData)
            CollectionTabType.SHAPE -> shapeCreator.newItemTab(item, chooserOpenConfig, analyticsData)
            CollectionTabType.STICKER -> stickerCreator.newItemTab(item, chooserOpenConfig, analyticsData)
            CollectionTabType.TEMPLATE -> templateCreator.newItemTab(item,chooserOpenConfig,  analyticsData)
            else -> {
                ToastUtils.report(PAAssertionError("This will not happen"))
                mediaCreator.newItemTab(item,chooserOpenConfig,  analyticsData)
            }
        }
    }

    /**
     * The lazy lookups call getKoin when this object has no scope of its own, so this override
     * decides which container the factories come from.
     */
    override fun getKoin(): org.koin.core.Koin {
        return KoinHelper.getKoin(this)
    }

    fun provideContext(): Context {
        return AppContextProvider.getContext()
    }


}

/*
 * Drives the wrinkle-removal tool on top of AiToolsHolderViewModel, with a Wrinkle settings object
 * as the central state. getWrinkle caches that object in the SavedStateHandle, building it from
 * stored history on first use. The overrides for enablement, undo/redo and tool mode all read from
 * it. The class also supplies the scope name, analytics event name and tooltip strings the base
 * class asks for.
 */
package com.ixmebex.studio.impl.wrinkle

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.ixmebex.studio.impl.common.aiToolsExecution.view.AiToolsHolderViewModel
import com.ixmebex.studio.impl.common.aiToolsExecution.view.TooltipText
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import com.ixmebex.studio.impl.common.presentation.HistoryActionType
import com.ixmebex.studio.impl.setup.useCase.DataCacheProvider
import garteto.history.HistoryManager
import garteto.history.HistoryRepository
import garteto.placeholder.ViewDataMapper
import garteto.premium.PremiumBadgeProvider
import garteto.scope.ScopeManager
import garteto.livedata.SessionLiveData
import garteto.subscription.SubscriptionNavigator
import garteto.toolstate.GetToolStateUseCase
import garteto.tooltip.TooltipShowingService
import garteto.watermark.WaterMarkRepository
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class WrinkleViewModel(
    savedStateHandle: SavedStateHandle,
    dataCacheProvider: DataCacheProvider,
    waterMarkRepo: WaterMarkRepository,
    premiumBadgeProvider: PremiumBadgeProvider,
    subscriptionFullScreenNavigator: SubscriptionNavigator,
    getToolStateUseCase: GetToolStateUseCase,
    tooltipShowingService: TooltipShowingService,
    commandExecutor: HistoryManager,
    private val viewDataMapper: ViewDataMapper
) : AiToolsHolderViewModel(
    savedStateHandle,
    waterMarkRepo,
    getToolStateUseCase,
    dataCacheProvider,
    subscriptionFullScreenNavigator,
    premiumBadgeProvider,
    tooltipShowingService,
    commandExecutor
) {
    /**
     * The HistoryRepository is resolved lazily with the SavedStateHandle as its parameter, so it
     * is only created when getWrinkle first misses the cache.
     */
    private val lazyDependency: Lazy<HistoryRepository> = inject { parametersOf(savedStateHandle) }

    private val maskBrushDrawEvents = SessionLiveData<MaskBrushModeDrawingModel>()
    private val maskBrushModeEvents = SessionLiveData<MaskBrushModeModel>()
    private val maskBrushSizeChange = SessionLiveData<Float>()
    private val maskBrushHardnessChange = SessionLiveData<Float>()
    private val maskBrushEvents = SessionLiveData<MaskBrushEvent>()

    override fun getScopeName() = SCOPE_NAME

    /**
     * A non-null autoMode decides enablement for every name. Only when it is null does the base
     * class answer.
     */
    override fun isEnabledFor(name: String?): Boolean = getWrinkle().autoMode ?: super.isEnabledFor(name)

    /**
     * While auto-cut was used, undo is reported unavailable whatever the history manager holds.
     * canRedo below follows the same rule.
     */
    override fun canUndo() = if (getWrinkle().isAutoCutUsed) false else historyManager.canUndo()

    override fun canRedo() = if (getWrinkle().isAutoCutUsed) false else historyManager.canRedo()

    /**
     * Returns the cached Wrinkle. On a miss it maps the Wrinkle history entry into one, stores it
     * under the same key and calls itself again to return the stored value.
     */
    fun getWrinkle(): Wrinkle {
        savedStateHandle.get<Wrinkle>("wrinkle_removal_key")?.let {
            return it
        }
        val history = lazyDependency.value.getToolStateHistory(HistoryActionType.Wrinkle)
        savedStateHandle["wrinkle_removal_key"] = viewDataMapper.wrinkleMapper.map(history)
        return getWrinkle()
    }

    /**
     * Clears the base scope first, then the scope registered under the wrinkle-specific id.
     */
    override fun clearScope() {
        super.clearScope()
        ScopeManager.clear("wrinkle_removal_scope_ID")
    }

    /**
     * When autoMode is null, the base class decides. Otherwise a saved selected mode wins. Without
     * a saved mode, a mask path gives BRUSH; with no mask path, autoMode true gives AUTO and false
     * gives BRUSH. For example, autoMode=true with maskPath=null and nothing saved yields AUTO.
     */
    override fun getToolMode(name: String?): ToolMode {
        val mask = getWrinkle().autoMode
        return if (mask != null) {
            if (getWrinkle().maskPath != null)
                savedStateHandle.get<ToolMode>("selected_mode_key") ?: ToolMode.BRUSH
            else savedStateHandle.get<ToolMode>("selected_mode_key") ?: if (mask) ToolMode.AUTO else ToolMode.BRUSH
        } else super.getToolMode(name)
    }

    override fun getBeautifyEventName(): String = EVENT_NAME

    /**
     * The when has no else branch, so adding a TooltipText case forces a new branch here.
     */
    override fun getTooltipText(context: Context, tooltipText: TooltipText): String {
        return when (tooltipText) {
                TooltipText.AUTO_BUTTON -> context.getString(R.string.beautify_tooltip_auto_wrinkle_text)
                TooltipText.MANUAL_BUTTON -> context.getString(R.string.beautify_tooltip_manual_wrinkle_text)
                TooltipText.MANUAL_MODE_CENTER -> context.getString(R.string.beautify_tooltip_manual_mode_center)
                TooltipText.ERASER_MODE_CENTER -> context.getString(R.string.beautify_tooltip_eraser_mode_center)
            }
    }

    companion object {
        /**
         * EVENT_NAME is returned by getBeautifyEventName and SCOPE_NAME by getScopeName.
         */
        const val EVENT_NAME = "editor_beautify_wrinkle"
        const val SCOPE_NAME = "editor_wrinkle"
    }
}

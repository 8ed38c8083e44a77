/*
 * Holds state for the blemish-fix screen on top of the shared AI-tools view model, supplying its
 * keys, tooltip text and auto or manual mode choice. The mode decisions come from a BlemishFix
 * record. That record is read from SavedStateHandle, or, when absent, mapped from the history
 * repository's BlemishFix entry and written back, so later reads hit saved state. Several
 * SessionLiveData fields, each exposed again under a second name, carry events to the UI. Clearing
 * the view model closes a named scope in ScopeRegistry.
 */
package com.ixmebex.studio.impl.blemishFix.presentation

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.ixmebex.studio.impl.common.aiToolsExecution.view.AiToolsHolderViewModel
import com.ixmebex.studio.impl.common.aiToolsExecution.view.TooltipText
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import com.ixmebex.studio.impl.common.presentation.HistoryActionType
import com.ixmebex.studio.impl.setup.useCase.DataCacheProvider
import garteto.injection.SavedStateParameters
import garteto.results.ResultItem
import garteto.watermark.WaterMarkRepository
import garteto.history.HistoryRepository
import garteto.registry.ScopeRegistry
import garteto.livedata.SessionLiveData
import garteto.premium.PremiumBadgeProvider
import garteto.subscription.SubscriptionNavigator
import garteto.toolstate.GetToolStateUseCase
import garteto.tooltip.TooltipShowingService
import garteto.history.HistoryManager
import garteto.placeholder.ViewDataMapper
import org.koin.core.component.inject
import kotlin.LazyThreadSafetyMode

class BlemishFixViewModel(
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
     * Injected lazily with synchronized initialization, so the history repository is only resolved
     * when blemishFix first misses saved state, and concurrent first reads share one instance.
     */
    private val historyManagerLazy = inject<HistoryRepository>(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        parameters = SavedStateParameters(savedStateHandle, 0)
    )

    /**
     * Fixed identifiers that the base class uses for this editor and screen.
     */
    override val editorKey: String
        get() = "editor_auto_blemish_fix"

    override val screenKey: String
        get() = "editor_beautify_blemish"

    /**
     * Each holder below is aliased by a second property pointing at the same object, so posting
     * here reaches observers of either name.
     */
    val resetEvent = SessionLiveData<Unit>()
    val intValueEvent = SessionLiveData<Int>()
    val stringEvent = SessionLiveData<String>()
    val modeEvent = SessionLiveData<Int>()
    val countEvent = SessionLiveData<Int>()
    val completionEvent = SessionLiveData<Unit>()
    val resultListEvent = SessionLiveData<List<ResultItem>>()

    val resetEventLiveData: SessionLiveData<Unit> = resetEvent
    val intValueLiveData: SessionLiveData<Int> = intValueEvent
    val stringEventLiveData: SessionLiveData<String> = stringEvent
    val modeEventLiveData: SessionLiveData<Int> = modeEvent
    val countEventLiveData: SessionLiveData<Int> = countEvent
    val completionEventLiveData: SessionLiveData<Unit> = completionEvent
    val resultListLiveData: SessionLiveData<List<ResultItem>> = resultListEvent

    // Restored from the saved state, or built from history and cached there on first access
    val blemishFix: BlemishFix
        get() {
            // A stored record wins, so after recreation the screen reuses it instead of reading
            // history again.
            val savedData = savedStateHandle.get<BlemishFix>("blemish_fix_key")
            if (savedData != null) return savedData
            // The mapper result is cast to BlemishFix and throws ClassCastException if it is
            // another type; saving it under the same key makes later reads take the early return.
            return (viewDataMapper.blemishFixMapper
                .map(historyManagerLazy.value.getHistoryData(HistoryActionType.BlemishFix)) as BlemishFix)
                .also { blemishFix ->
                    savedStateHandle["blemish_fix_key"] = blemishFix
                }
        }

    /**
     * A non-null isAutoModeUsed overrides the base decision; null falls through to super.
     */
    override fun isAutoEnabled(tab: String?): Boolean {
        blemishFix.isAutoModeUsed?.let { isAutoModeUsed ->
            return isAutoModeUsed
        }
        return super.isAutoEnabled(tab)
    }

    override fun resolveToolMode(tab: String?): ToolMode {
        // With a resultPath, the saved mode is used, else BRUSH; without one, the saved mode, else
        // AUTO or BRUSH by the flag. Example: no resultPath, no saved mode, flag true gives AUTO.
        blemishFix.isAutoModeUsed?.let { isAutoModeUsed ->

            val savedMode = blemishFix.takeIf { it.resultPath != null }
                ?.let { savedStateHandle.get<ToolMode>("selected_mode_key") ?: ToolMode.BRUSH }
                ?: (savedStateHandle.get<ToolMode>("selected_mode_key")
                    ?: (if (isAutoModeUsed) {
                        ToolMode.AUTO
                    } else {
                        ToolMode.BRUSH
                    }))

            return savedMode
        }

        // A null isAutoModeUsed leaves the mode choice to the base class.
        return super.resolveToolMode(tab)
    }

    /**
     * Used as an expression without else, so every TooltipText value needs a branch and a new
     * value stops compilation here.
     */
    override fun getTooltipString(context: Context, tooltipText: TooltipText): String {
        return when (tooltipText) {
            TooltipText.AUTO_BUTTON ->
                context.getString(R.string.beautify_blemish_fix_auto_tooltip)

            TooltipText.MANUAL_BUTTON ->
                context.getString(R.string.beautify_blemish_fix_manual_tooltip)

            TooltipText.MANUAL_MODE_CENTER ->
                context.getString(R.string.beautify_blemish_fix_pan_tooltip)

            TooltipText.ERASER_MODE_CENTER ->
                context.getString(R.string.beautify_blemish_fix_brush_tooltip)
        }
    }

    /**
     * Closing the scope after super ties that scope's lifetime to this view model.
     */
    override fun onCleared() {
        super.onCleared()
        ScopeRegistry.closeScope("blemish_fix_scope_ID")
    }

}

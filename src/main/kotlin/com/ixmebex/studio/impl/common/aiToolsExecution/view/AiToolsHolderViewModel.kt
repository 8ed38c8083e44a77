package com.ixmebex.studio.impl.common.aiToolsExecution.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import android.content.Context
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import com.ixmebex.studio.impl.setup.useCase.DataCacheProvider
import com.ixmebex.studio.settings.entity.BeautifyTools
import garteto.errorhandling.ItemEvent
import garteto.history.HistoryManager
import garteto.premium.PremiumBadgeProvider
import garteto.scope.ScopeManager
import garteto.subscription.SubscriptionNavigator
import garteto.toolstate.GetToolStateUseCase
import garteto.tooltip.TooltipShowingService
import garteto.watermark.WaterMarkRepository
import org.koin.core.component.KoinComponent

/** The view model of a tool with auto/manual tabs: the chosen tab (kept across process death) and the tool's errors. */
abstract class AiToolsHolderViewModel(val savedStateHandle: SavedStateHandle) : ViewModel(), KoinComponent {

    /** A brush tool's history: undo and redo follow it. */
    protected var historyManager = HistoryManager()

    constructor(
        savedStateHandle: SavedStateHandle,
        waterMarkRepo: WaterMarkRepository,
        getToolStateUseCase: GetToolStateUseCase,
        dataCacheProvider: DataCacheProvider,
        subscriptionNavigator: SubscriptionNavigator,
        premiumBadgeProvider: PremiumBadgeProvider,
        tooltipShowingService: TooltipShowingService,
        historyManager: HistoryManager
    ) : this(savedStateHandle) {
        this.historyManager = historyManager
    }

    /** The tool that this view model serves, set by its screen. */
    @JvmField
    val toolState = HolderToolState()

    val selectedTab: LiveData<Int> = savedStateHandle.getLiveData(SELECTED_TAB_KEY)

    private val _errorEvent = MutableLiveData<Throwable>()
    val errorEvent: LiveData<Throwable> = _errorEvent

    /** The tool's errors, as the error dialog shows them. */
    val errorItems: LiveData<ItemEvent> = _errorEvent.map(::ItemEvent)

    fun selectTab(position: Int) {
        savedStateHandle[SELECTED_TAB_KEY] = position
    }

    protected fun postError(error: Throwable) {
        _errorEvent.value = error
    }

    /** The tool's Koin scope, closed with the view model. */
    open fun getScopeName(): String = ""

    /** Whether the tool opens in its auto mode. */
    open fun isEnabledFor(name: String?): Boolean = true

    open fun getToolMode(name: String?): ToolMode = if (isEnabledFor(name)) ToolMode.AUTO else ToolMode.BRUSH

    open fun canUndo() = historyManager.canUndo()

    open fun canRedo() = historyManager.canRedo()

    open fun clearScope() {
        ScopeManager.clear(getScopeName())
    }

    override fun onCleared() {
        clearScope()
    }

    open fun getBeautifyEventName(): String = ""

    open fun getTooltipText(context: Context, tooltipText: TooltipText): String = ""

    companion object {
        const val SELECTED_TAB_KEY = "selected_tab_key"
    }
}

/** Which tool a holder view model serves. */
class HolderToolState(var tool: BeautifyTools? = null)

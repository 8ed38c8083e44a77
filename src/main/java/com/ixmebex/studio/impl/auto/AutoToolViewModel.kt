/*
 * Runs the auto beautify tool on top of the shared online tool execution flow. The current
 * BeautifyAuto settings come from saved state. When none are saved, they come from the Auto
 * history entry mapped through viewDataMapper. createExecutionParams turns that fade into the JSON
 * parameters for execution. The pro-subscription flag is derived from the same saved entry, so it
 * reacts whenever that entry is replaced.
 */
package com.ixmebex.studio.impl.auto

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.ixmebex.studio.impl.common.aiToolsExecution.viewModel.OnlineToolExecutionViewModel
import com.ixmebex.studio.impl.common.presentation.HistoryActionType
import com.ixmebex.studio.impl.settingsconfig.BeautifyOnlineToolUrlProvider
import garteto.autotool.BeautifyAutoScopeProvider
import garteto.history.HistoryRepository
import garteto.imageresize.ImageResizeRepository
import garteto.placeholder.ViewDataMapper
import garteto.onlinetool.OnlineToolExecutorUseCase
import garteto.premium.PremiumBadgeProvider
import garteto.session.SessionTypeProvider
import garteto.subscription.GetSubscriptionStateUseCase
import garteto.toolparams.ToolParams
import garteto.watermark.WaterMarkRepository
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class AutoToolViewModel(
    savedStateHandle: SavedStateHandle,
    onlineToolExecutorUseCase: OnlineToolExecutorUseCase,
    waterMarkRepo: WaterMarkRepository,
    getUserSubscriptionState: GetSubscriptionStateUseCase,
    val premiumBadgeProvider: PremiumBadgeProvider,
    val viewDataMapper: ViewDataMapper,
    autoToolDiProvider: BeautifyAutoScopeProvider,
    imageResizeRepo: ImageResizeRepository,
    sessionTypeProvider: SessionTypeProvider,
    beautifyOnlineToolUrlProvider: BeautifyOnlineToolUrlProvider,
) : OnlineToolExecutionViewModel(
    savedStateHandle,
    onlineToolExecutorUseCase,
    waterMarkRepo,
    getUserSubscriptionState,
    autoToolDiProvider,
    imageResizeRepo,
    sessionTypeProvider,
    beautifyOnlineToolUrlProvider
) {

    /**
     * Maps the saved settings to three states: null when nothing is saved, false when fade is
     * exactly 0, and true for any other fade. For example, fade 40 gives true.
     */
    override fun getForceProSubscriptionFlow(): LiveData<Boolean?> {
        return savedStateHandle.getLiveData<BeautifyAuto?>(AUTO_TOOL_BUNDLE_KEY).map {
            when(it) {
                null -> null
                BeautifyAuto(fade = 0) -> false
                else -> true
            }
        }
    }

    /**
     * Koin resolves this on first use and passes savedStateHandle as the injection parameter, and
     * the synchronized lazy makes concurrent first accesses share one instance.
     */
    private val autoToolDi: HistoryRepository by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(savedStateHandle)
    }

    /**
     * Saved state wins. Otherwise the Auto history entry is mapped, and the cast throws
     * ClassCastException if the mapper returns any other type.
     */
    fun getAuto(): BeautifyAuto {
        return savedStateHandle.get<BeautifyAuto?>(AUTO_TOOL_BUNDLE_KEY)
            ?: viewDataMapper.mapper.map(autoToolDi.getHistoryData(HistoryActionType.Auto)) as BeautifyAuto

    }

    /**
     * Builds a one-element JSON array, so fade 70 becomes [{"Fade":70}].
     */
    fun createExecutionParams(): ToolParams {
        return ToolParams(
            JSONArray().apply {
                val fade = getAuto().fade
                put(JSONObject(mapOf(FADE_KEY to fade)))
            }
        )
    }

    /**
     * Gives false when the flag was never stored.
     */
    fun hasChanges(): Boolean {
        return savedStateHandle.get(HAS_CHANGES_KEY) ?: false
    }

    companion object {
        private const val HAS_CHANGES_KEY = "changes_exist"
        private const val AUTO_TOOL_BUNDLE_KEY = "auto_tool_bundle_key"
        private const val FADE_KEY = "Fade"
    }
}

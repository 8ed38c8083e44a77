/*
 * Adapts the shared online-tool execution view model to a tool that needs no setup of its own.
 * Every constructor dependency goes unchanged to OnlineToolExecutionViewModel, which does the
 * execution work. The class adds one observable flag that starts at false. It answers the
 * pro-subscription query with a new LiveData already holding false, so each call gets its own
 * instance.
 */
package com.ixmebex.studio.impl.auto

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.ixmebex.studio.impl.common.aiToolsExecution.viewModel.OnlineToolExecutionViewModel
import com.ixmebex.studio.impl.settingsconfig.BeautifyOnlineToolUrlProvider
import garteto.autotool.BeautifyAutoScopeProvider
import garteto.imageresize.ImageResizeRepository
import garteto.onlinetool.OnlineToolExecutorUseCase
import garteto.session.SessionTypeProvider
import garteto.subscription.GetSubscriptionStateUseCase
import garteto.watermark.WaterMarkRepository

/** An online tool with no settings of its own (HD portrait): [state] is whether it is processing. */
class OnlineToolViewModel(
    savedStateHandle: SavedStateHandle,
    onlineToolExecutorUseCase: OnlineToolExecutorUseCase,
    waterMarkRepo: WaterMarkRepository,
    getUserSubscriptionState: GetSubscriptionStateUseCase,
    scopeProvider: BeautifyAutoScopeProvider,
    imageResizeRepo: ImageResizeRepository,
    sessionTypeProvider: SessionTypeProvider,
    urlProvider: BeautifyOnlineToolUrlProvider,
) : OnlineToolExecutionViewModel(
    savedStateHandle, onlineToolExecutorUseCase, waterMarkRepo, getUserSubscriptionState, scopeProvider, imageResizeRepo, sessionTypeProvider, urlProvider
) {
    @JvmField
    val state = MutableLiveData(false)

    /** Nothing here needs a subscription. */
    override fun getForceProSubscriptionFlow(): LiveData<Boolean?> = MutableLiveData(false)
}

package com.ixmebex.studio.impl.redEye

import com.ixmebex.studio.impl.common.presentation.delegation.BitmapHistoryStateProvider
import com.ixmebex.studio.impl.redEye.presentation.RedEyeViewModel
import garteto.dependencies.ViewModelDependenceProvider
import garteto.graph.RedEyeGraphService
import garteto.toolstate.BeautifyStateHolder
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The red-eye tool: its view model over the renderer's red-eye graph, given the tool's saved state. */
val redEyeModule = module {
    factory { RedEyeGraphService() }
    factory { BitmapHistoryStateProvider() }
    factory { ViewModelDependenceProvider() }
    factory<BeautifyStateHolder> { object : BeautifyStateHolder {} }
    viewModel { RedEyeViewModel(get(), get(), get(), get(), get()) }
}

/*
 * Koin module that wires the styles feature. The chaining strategy and effect use case are
 * factories, and the session, effect and AI executor providers are singletons. A
 * RetouchToolExecutor factory combines the online pre-processor with strategies for online, makeup
 * and smooth tools. LooksViewModel is built from the looks repository and a lambda that resolves
 * such an executor.
 */
package com.ixmebex.studio.impl.styles

import com.ixmebex.studio.impl.makeup.core.MakeupDetectionRepo
import com.ixmebex.studio.impl.makeup.core.chaining.EffectChainingStrategy
import com.ixmebex.studio.impl.makeup.core.chaining.OrderedEffectChainingStrategy
import com.ixmebex.studio.impl.makeup.core.noneTestableUseCase.ChainedEffectEffectUseCase
import com.ixmebex.studio.impl.settingsconfig.BeautifyOnlineToolUrlProvider
import com.ixmebex.studio.impl.styles.core.RetouchToolExecutor
import com.ixmebex.studio.impl.styles.core.fx.MakeupToolStrategy
import com.ixmebex.studio.impl.styles.core.fx.SmoothEffectUseCase
import com.ixmebex.studio.impl.styles.core.fx.SmoothToolStrategy
import com.ixmebex.studio.impl.styles.core.online.OnlineToolDataPreProcessor
import com.ixmebex.studio.impl.styles.core.online.OnlineToolStrategy
import com.renlenex.detection.domain.entity.MaskSourceDataFactory
import com.renlenex.editor.domain.entity.online.OnlineToolFactory
import garteto.Nz.MainSessionRepo
import garteto.aitool.AiToolExecutorProvider
import garteto.effects.EffectDiProvider
import garteto.effects.FileNameProvider
import garteto.f7.PreProcessorFactory
import garteto.f7.ToolStrategyFactory
import garteto.resize.ResizeRepo
import garteto.session.SessionRepo
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Looks and makeup: a look's tools run by a retouch executor, makeup effects through their ordered chain. */
val stylesModule = module {
    // Factory: every injection gets a new instance.
    factory<EffectChainingStrategy> { OrderedEffectChainingStrategy() }
    factory { ChainedEffectEffectUseCase(get()) }
    // Single: one instance is shared by every injection from this container.
    single { SessionRepo() }
    single { MainSessionRepo() }
    single { EffectDiProvider(get(), FileNameProvider()) }
    single { AiToolExecutorProvider(get(), get()) }
    factory {
        // A new detection repository per executor, given to both the smooth use case and the
        // executor, so both use the same instance.
        val detection = MakeupDetectionRepo()
        RetouchToolExecutor(
            PreProcessorFactory(OnlineToolDataPreProcessor(get<BeautifyOnlineToolUrlProvider>(), OnlineToolFactory())),
            ToolStrategyFactory(
                OnlineToolStrategy(get(), get(), ResizeRepo()),
                MakeupToolStrategy(get()),
                SmoothToolStrategy(SmoothEffectUseCase(get(), detection, MaskSourceDataFactory())),
            ),
            get(),
            detection,
        )
    }
    // The lambda calls get() each time it runs, so every applyLook resolves a new
    // RetouchToolExecutor from the factory above.
    viewModel { LooksViewModel(get()) { get() } }
}

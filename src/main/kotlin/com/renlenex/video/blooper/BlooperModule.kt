package com.renlenex.video.blooper

import com.renlenex.video.blooper.viewmodels.BlooperViewModel
import com.renlenex.video.blooper.viewmodels.BubblesViewModel
import garteto.words.BlooperWordsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext
import com.renlenex.studio.editor.video.blooper.services.ExporterServiceImpl
import garteto.blooper.ExporterService
import garteto.project.ProjectUseCase

/** The blooper editor's session, shared by its screens, the words editor's and the bubbles screen's state. */
val blooperModule = module {
    // A view model per owner; the exporter below is one for the whole app.
    viewModel { BlooperViewModel(get(), get()) }
    single<ExporterService> { ExporterServiceImpl(get(), ProjectUseCase(androidContext())) }
    viewModel { BlooperWordsViewModel(get()) }
    viewModel { BubblesViewModel() }
}

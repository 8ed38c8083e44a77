package com.renlenex.video.blooper

import com.renlenex.video.blooper.viewmodels.BlooperViewModel
import garteto.words.BlooperWordsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The blooper editor's session, shared by its screens, and the words editor's state. */
val blooperModule = module {
    viewModel { BlooperViewModel(get()) }
    viewModel { BlooperWordsViewModel(get()) }
}

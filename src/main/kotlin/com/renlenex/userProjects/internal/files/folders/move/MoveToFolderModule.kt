package com.renlenex.userProjects.internal.files.folders.move

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The move-to-folder sheet's view model. */
val moveToFolderModule = module {
    // get() supplies the ActionNotifier that tells the files screens to reload after a move.
    viewModel { MoveToFolderViewModel(get()) }
}

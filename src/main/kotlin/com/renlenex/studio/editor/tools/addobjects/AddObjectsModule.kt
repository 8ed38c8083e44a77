/*
 * Registers the four add-object tool view models with Koin, which builds each on request from a
 * screen.
 */
package com.renlenex.studio.editor.tools.addobjects

import com.renlenex.studio.editor.tools.addobjects.viewmodels.ItemFragmentViewModel
import com.renlenex.studio.editor.tools.addobjects.viewmodels.TextViewModel
import com.renlenex.studio.editor.tools.addobjects.viewmodels.TextGeneratorViewModel
import com.renlenex.studio.editor.tools.addobjects.viewmodels.TextToolSharedViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The add-object tools' view models. */
val addObjectsModule = module {
    // get() resolves the constructor argument by type from Koin's definitions.
    viewModel { ItemFragmentViewModel(get()) }
    viewModel { TextViewModel() }
    // androidApplication() is the Application Koin was started with.
    viewModel { TextGeneratorViewModel(androidApplication()) }
    viewModel { TextToolSharedViewModel() }
}

/*
 * Registers the face transformation view model with Koin; its constructor argument is resolved by
 * get() when it is created.
 */
package com.ixmebex.studio.impl.facetransformation

import com.ixmebex.studio.impl.facetransformation.presentation.FaceTransformationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val faceTransformationModule = module {
    viewModel { FaceTransformationViewModel(get()) }
}

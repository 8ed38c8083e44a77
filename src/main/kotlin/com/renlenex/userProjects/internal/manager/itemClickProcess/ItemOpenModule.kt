/*
 * Registers with Koin what opening an item needs. Launchers and creators are factories, so each
 * injection gets a new instance; the sharing analytics is a single shared instance, and the two
 * preview view models are scoped to their owner.
 */
package com.renlenex.userProjects.internal.manager.itemClickProcess

import com.renlenex.userProjects.internal.contentItemPreview.ContentItemPreviewSharedViewModel
import com.renlenex.userProjects.internal.contentItemPreview.ContentItemPreviewViewModel
import com.renlenex.userProjects.internal.contentItemPreview.launcher.ContentItemPreviewLauncher
import com.renlenex.userProjects.internal.contentItemPreview.launcher.RealContentItemPreviewLauncher
import com.renlenex.userProjects.internal.optionMenu.creator.OptionCreator
import garteto.analytics.DriveContentSharingAnalytics
import garteto.commenting.ProjectCommentingLauncher
import garteto.editor.EditorLauncher
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Opening an item of the user's files: the checks, the router and the preview sheet. */
val itemOpenModule = module {
    factory { EditorLauncher() }
    factory { ProjectCommentingLauncher(get()) }
    factory { OptionCreator() }
    single { DriveContentSharingAnalytics() }
    viewModel { ContentItemPreviewSharedViewModel(get(), get(), get()) }
    // The second constructor argument comes from the parameters given at injection, so callers
    // must pass it with parametersOf.
    viewModel { params -> ContentItemPreviewViewModel(get(), params.get(), get()) }
    factory<ContentItemPreviewLauncher> { RealContentItemPreviewLauncher(get()) }
    // Each is built fresh, with its concrete class bound only under the interface named here.
    factory<ItemOpenProcessManager> { ItemClickRouterImpl(get(), get(), get()) }
    factory<ItemClickProcessor> { RealItemOpenWithOfferCheckManager(get(), get(), get()) }
}

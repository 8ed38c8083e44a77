package com.renlenex.userProjects.internal.files

import androidx.fragment.app.Fragment
import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager
import garteto.lifecycle.ViewModel
import garteto.lifecycle.ViewModelStoreOwner
import garteto.qualifier.Qualifier
import garteto.resolver.resolveViewModel
import garteto.scope.getKoinScope
import garteto.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves FilesAnalyticsManager as a view model, although the declared return type is the general
 * ViewModel.
 */
public class UserFilesViewModelProvider(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,

    ) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val fragment: Fragment = thisViewModel
        // The store comes from the producer, so the owner may differ from the fragment itself.
        val viewModelStore = ownerProducer().viewModelStore
        // Falls back to the fragment's default extras when no producer is given or it yields nothing
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The key argument is null, and the Koin scope always comes from the fragment, even when
        // the store belongs to another owner.
        return resolveViewModel(
            FilesAnalyticsManager::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
    }
}

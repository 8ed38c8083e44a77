/*
 * Resolves a FilesAnalyticsManager view model through Koin when invoked, storing it in the
 * ViewModelStore of the owner that ownerProducer returns and resolving its dependencies from the
 * fragment's Koin scope. The result is typed only as ViewModel, so callers must cast it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.userProjects.internal.files

import androidx.fragment.app.Fragment
import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.viewmodel.resolveViewModel

public class UserFilesViewModelProvider(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,

    ) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val fragment: Fragment = thisViewModel
        // The owner is asked for on every invoke rather than at construction, so the store used is
        // whichever one the producer returns at that moment.
        val viewModelStore = ownerProducer().viewModelStore
        // Falls back to the fragment's default extras when no producer is given or it yields nothing
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The key argument is null, so instances in the store are told apart only by class and
        // qualifier; a store that already holds a matching instance returns it instead of creating
        // another.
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

/*
 * Resolves ContentItemPreviewSharedViewModel from the fragment's Koin scope and stores it in the
 * view model store of whatever owner the producer returns. Because the instance is cached in that
 * store, every caller resolving against the same owner gets the same object, so they share its
 * option state and screen info.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.userProjects.internal.contentItemPreview

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class ActivityViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * The owner comes from the producer on each invoke, not when the factory is built.
     */
    override fun invoke(): ViewModel {
        val owner = ownerProducer.invoke()
        // Without given extras, the owning activity's defaults are used, then the fragment's
        return resolveViewModel(
            ContentItemPreviewSharedViewModel::class,
            owner.viewModelStore,
            null,
            extrasProducer?.invoke() ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}

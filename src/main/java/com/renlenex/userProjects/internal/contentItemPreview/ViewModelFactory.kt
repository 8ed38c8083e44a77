/*
 * Resolves ContentItemPreviewViewModel from the fragment's Koin scope into the store of the owner
 * the producer supplies, using the fragment's default creation extras when none are given.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.userProjects.internal.contentItemPreview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class ViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * That view model's constructor needs Arguments, which Koin must get from its definition or
     * from these parameters, or resolution fails.
     */
    override fun invoke(): ViewModel = resolveViewModel(
        ContentItemPreviewViewModel::class,
        ownerProducer.invoke().viewModelStore,
        null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        fragment.getKoinScope(),
        parameters
    )
}

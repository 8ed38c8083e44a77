package com.renlenex.userProjects.internal.contentItemPreview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import garteto.viewmodels.PreviewScreenViewModel
import org.koin.core.parameter.ParametersHolder

class OtherViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: garteto.Rd0.a?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * The extras fall back directly to the fragment's defaults and skip the owner's own, as in
     * ViewModelFactory.
     */
    override fun invoke(): ViewModel = garteto.Hd0.a.a(
        PreviewScreenViewModel::class,
        ownerProducer.invoke().viewModelStore,
        null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        garteto.Cd0.a.a(fragment),
        parameters
    )
}

/*
 * Supplies OptionMenuSharedViewModel to a fragment. invoke gets the store owner from
 * ownerProducer, chooses creation extras, and calls resolveViewModel. That call returns the
 * instance already in the owner's store or creates one from the fragment's Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.userProjects.internal.files

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.renlenex.userProjects.internal.optionMenu.OptionMenuSharedViewModel
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

@PublishedApi
internal class OptionMenuViewModelProvider(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val ownerProducer: Function0<ViewModelStoreOwner>,
  private val extrasProducer: Function0<CreationExtras>?,
  private val parameters: Function0<ParametersHolder>?,
) : Lambda<ViewModel>(0), Function0<ViewModel> {
  override fun invoke(): ViewModel {
    val storeOwner = ownerProducer.invoke()
    val store = storeOwner.viewModelStore
    // Extras come from extrasProducer first, then from the owner when it is a ComponentActivity,
    // otherwise from the fragment. For example, an activity owner brings the activity's default
    // extras.
    val defaultExtras = extrasProducer?.invoke()
      ?: (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras
      ?: fragment.defaultViewModelCreationExtras
    // The scope is taken from the fragment even when the store is the activity's.
    val scope = fragment.getKoinScope()
    return resolveViewModel(OptionMenuSharedViewModel::class, store, null, defaultExtras, qualifier, scope, parameters)
  }
}

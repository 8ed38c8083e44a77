package com.renlenex.userProjects.internal.files

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import garteto.sharedargs.SharedArgsViewModel
import garteto.lifecycle.ViewModel
import garteto.lifecycle.ViewModelStoreOwner
import garteto.qualifier.Qualifier
import garteto.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder

@PublishedApi
internal class SharedArgsViewModelProvider(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val ownerProducer: Function0<ViewModelStoreOwner>,
  private val extrasProducer: Function0<CreationExtras>?,
  private val parameters: Function0<ParametersHolder>?,
) : Lambda<ViewModel>(0), Function0<ViewModel> {
  override fun invoke(): ViewModel {
    // The owner is produced on every call, so the store is whichever one the producer returns at
    // that moment.
    val storeOwner = ownerProducer.invoke()
    val store = storeOwner.viewModelStore
    // Creation extras come from the explicit producer first. Next come the owner's defaults if the
    // owner is a ComponentActivity, and last the fragment's fallback.
    val defaultExtras = extrasProducer?.invoke()
      ?: (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras
      ?: fragment.defaultViewModelCreationExtras
    val scope = garteto.Cd0.a.a(fragment)
    return garteto.Hd0.a.a(SharedArgsViewModel::class, store, null, defaultExtras, qualifier, scope, parameters)
  }
}

package garteto.Hd0

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import garteto.Cd0.KoinScope
import garteto.resolver.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** Koin's view model lookup (garteto.resolver.resolveViewModel), under the name that the files' providers call. */
object a {
    fun <T : ViewModel> a(
        vmClass: KClass<T>, store: ViewModelStore, key: String?, extras: CreationExtras,
        qualifier: Qualifier?, scope: KoinScope, parameters: kotlin.jvm.functions.Function0<ParametersHolder>?,
    ): T = resolveViewModel(vmClass, store, key, extras, qualifier, scope.scope, parameters?.let { p -> { p.invoke() } })

    /** The same lookup for the callers that hand the parameters in as a Kotlin function type. */
    @JvmName("aFunction")
    fun <T : ViewModel> a(
        vmClass: KClass<T>, store: ViewModelStore, key: String?, extras: CreationExtras,
        qualifier: Qualifier?, scope: KoinScope, parameters: (() -> ParametersHolder)?,
    ): T = resolveViewModel(vmClass, store, key, extras, qualifier, scope.scope, parameters)
}

/*
 * Ties a tool error handler to a fragment's lifecycle so that errors emitted by a lazily supplied
 * live data are shown as dialogs. When the view is created, it takes the scope owner from the
 * parent fragment, builds parameters from a weak activity reference and the shouldShow result,
 * injects a ToolErrorHandler through Koin and starts it on the live data. shouldShow must
 * therefore be set before onViewCreated to change the applied flag. The shared view model getter,
 * dismiss, release and clearState act on state set in onViewCreated, so before it they return null
 * or do nothing.
 */
package com.ixmebex.studio.impl.common.errorHandling

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.ixmebex.studio.impl.common.presentation.BeautifySharedViewModel
import com.renlenex.effect.common.lifecycle.FragmentLifecyclePlugin
import com.renlenex.logger.PALog
import java.lang.ref.WeakReference
import garteto.actions.Action
import garteto.callback.CallbackHolder
import garteto.di.AppContextProvider
import garteto.di.DiComponent
import garteto.di.KoinHelper
import garteto.errorhandling.ErrorHandlerParameters
import garteto.errorhandling.ItemEvent
import garteto.errorhandling.ToolErrorHandler
import garteto.owner.ScopeOwner
import garteto.owner.ScopeOwners
import garteto.registry.ScopeRegistry
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class ErrorHandlerComponent(
    fragment: Fragment,
    private val errorLiveData: Lazy<LiveData<ItemEvent>>
) : FragmentLifecyclePlugin(fragment), DiComponent {

    // Looks up the shared view model in the beautify scope of the parent fragment
    val sharedViewModel: BeautifySharedViewModel?
        get() {
            val owner = scopeOwner
            if (owner != null) {
                // The scope is looked up by the fixed prefix plus the owner's source string; a
                // missing key gives a null scope, and so a null view model.
                val scopeId = owner.source.toString()
                val scopes = ScopeRegistry.scopes
                val scope = scopes["beautify_scope_id" + scopeId] as Scope?
                for (entry in scopes.entries) {
                    PALog.d("RetouchScopedDiProvider", "RetouchScopedDiProvider key is ${entry.key} value is ${entry.value}")
                }
                PALog.d("RetouchScopedDiProvider", "RetouchScopedDiProvider scope is $scope ")
                // The as? cast gives null instead of throwing when the result is not a
                // BeautifySharedViewModel.
                val viewModel = scope?.get<Any>(BeautifySharedViewModel::class) as? BeautifySharedViewModel
                PALog.log("RetouchScopedDiProvider", "RetouchScopedDiProvider get is $viewModel ")
                return viewModel
            }
            return null
        }

    /**
     * Stays null until onViewCreated, so sharedViewModel returns null before that.
     */
    private var scopeOwner: ScopeOwner? = null

    var onApply: ((ApplyType) -> Unit)? = null
    var onClose: (() -> Unit)? = null
    var shouldShow: (() -> Boolean)? = null

    private var errorHandler: ToolErrorHandler? = null
    private var callbackHolder: CallbackHolder? = null
    var onDismissed: (() -> Unit)? = null
    var onRetry: (() -> Unit)? = null
    var onTimeOut: (() -> Unit)? = null
    var onToolBusy: (() -> Unit)? = null

    /** Closes the error dialog that is shown, if any. */
    fun dismiss() {
        errorHandler?.dialogRef?.get()?.dismiss()
    }

    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)

        // Only an explicit true counts; an unset callback or one returning false both give false.
        val applied = shouldShow?.invoke() == true

        // The scope comes from the parent fragment, else from this one.
        scopeOwner = ScopeOwners.from(fragment.parentFragment ?: fragment)


        // Held weakly so the handler does not keep the activity from being collected.
        val activity = WeakReference(fragment.requireActivity())


        callbackHolder = CallbackHolder(13)

        val parameters = ErrorHandlerParameters(
            activityRef = activity,
            lifecyclePlugin = this,
            applied = applied
        )

        // The parameters are passed to the handler's Koin definition, resolved through getKoin
        // below; inject is lazy, so the handler is created when the next line first reads it.
        val toolErrorHandler: ToolErrorHandler by inject(parameters = parameters)
        errorHandler = toolErrorHandler

        // Shows an error dialog for every error the live data emits
        toolErrorHandler.handleError(fragment, errorLiveData.value)
    }

    /**
     * Does nothing when callbackHolder or its callback is null; a non-null callback that is not an
     * Action makes the cast throw.
     */
    fun invokeCallback() {
        (callbackHolder?.callback as Action?)?.invoke()
    }

    /**
     * Koin's inject in onViewCreated resolves against the container KoinHelper returns for this
     * component.
     */
    override fun getKoin() = KoinHelper.getKoin(this)

    fun provideContext(): Context {
        return AppContextProvider.get()
    }

    /**
     * Dismisses any shown dialog, then clears its weak reference and drops the handler and some
     * callbacks; onRetry, onTimeOut, onToolBusy and the click and visibility callbacks stay set.
     */
    fun clearState() {
        errorHandler?.dialogRef?.get()?.dismiss()
        errorHandler?.dialogRef?.clear()

        onDismissed = null
        onApply = null
        onClose = null
        shouldShow = null
        errorHandler = null
        callbackHolder = null
    }

    var onRetryClick: (() -> Unit)? = null
    var onCloseClick: (() -> Unit)? = null
    var onBackClick: (() -> Unit)? = null
    var onErrorVisibilityChanged: ((Boolean) -> Unit)? = null

    /** An error is shown: the screen's controls give way to it. */
    fun showError(error: Throwable) {
        onErrorVisibilityChanged?.invoke(true)
    }

    /** Takes down the error that is shown, if any. */
    fun release() {
        errorHandler?.dialogRef?.get()?.dismiss()
    }
}

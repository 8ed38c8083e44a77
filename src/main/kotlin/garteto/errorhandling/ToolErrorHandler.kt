package garteto.errorhandling

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.ixmebex.studio.impl.common.errorHandling.ErrorHandlerComponent
import com.renlenex.studio.R
import java.lang.ref.WeakReference
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** An error of a tool, to show to the user. */
class ItemEvent(val error: Throwable)

/** What a [ToolErrorHandler] is made with: the screen's activity, the component that owns it, and whether its changes are applied. */
class ErrorHandlerParameters(
    val activityRef: WeakReference<out Activity>,
    val lifecyclePlugin: ErrorHandlerComponent,
    val applied: Boolean,
) : () -> ParametersHolder {
    /**
     * Positional: the order must match ToolErrorHandler's constructor, activityRef, component,
     * applied.
     */
    override fun invoke() = parametersOf(activityRef, lifecyclePlugin, applied)
}

/** Shows a dialog for each error of a tool; its Close leaves the tool. */
class ToolErrorHandler(
    private val activityRef: WeakReference<out Activity>,
    private val component: ErrorHandlerComponent,
    private val applied: Boolean,
) {
    /**
     * Weak, so a kept handler does not keep a closed dialog and its activity alive.
     */
    var dialogRef: WeakReference<Dialog>? = null

    fun handleError(fragment: Fragment, errors: LiveData<ItemEvent>) {
        // Bound to the view lifecycle, so observing stops when the view is destroyed.
        errors.observe(fragment.viewLifecycleOwner) { event -> show(event) }
    }

    private fun show(event: ItemEvent) {
        // The activity may be gone; then the error is dropped and no dialog is shown.
        val activity = activityRef.get() ?: return
        // Dismisses the earlier dialog so only one error dialog shows at a time.
        dialogRef?.get()?.dismiss()
        // Retry is added only when the component has onRetry; Close is always there.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(if (applied) R.string.beautify_apply_error else R.string.beautify_tool_error)
            .setMessage(event.error.message)
            .setPositiveButton(R.string.beautify_close) { _, _ -> component.onClose?.invoke() }
            .setOnDismissListener { component.onDismissed?.invoke() }
            .apply { component.onRetry?.let { retry -> setNegativeButton(R.string.beautify_retry) { _, _ -> retry() } } }
            .show()
        dialogRef = WeakReference(dialog)
    }
}

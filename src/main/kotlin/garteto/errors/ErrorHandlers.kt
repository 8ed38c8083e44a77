package garteto.errors

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseViewModel
import com.renlenex.studio.R

/** Shows each error of a screen's view model in a dialog whose Retry and Close the screen decides. */
class RetryErrorHandler {
    /**
     * Both are no-ops until the screen sets them.
     */
    var onRetry: () -> Unit = {}
    var onClose: () -> Unit = {}
}

object ErrorHandlers {
    /** From [fragment]'s view on, [viewModel]'s errors are shown; the view model is read only then. */
    fun attach(fragment: Fragment, viewModel: Lazy<BeautifyBaseViewModel>): RetryErrorHandler {
        val handler = RetryErrorHandler()
        // Waits for the view's lifecycle, so errors are observed only while a view exists.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            owner?.let {
                // Each new view adds its own observer and gets the last error again, as LiveData
                // replays it.
                viewModel.value.errors.observe(it) { error ->
                    AlertDialog.Builder(fragment.requireContext())
                        .setTitle(R.string.beautify_tool_error)
                        .setMessage(error.message)
                        .setPositiveButton(R.string.beautify_retry) { _, _ -> handler.onRetry() }
                        .setNegativeButton(R.string.beautify_close) { _, _ -> handler.onClose() }
                        .show()
                }
            }
        }
        return handler
    }
}

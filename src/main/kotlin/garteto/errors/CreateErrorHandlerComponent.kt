package garteto.errors

import androidx.fragment.app.Fragment
import androidx.lifecycle.map
import com.ixmebex.studio.impl.common.errorHandling.ErrorHandlerComponent
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseViewModel
import garteto.errorhandling.ItemEvent

/** The error dialogs of [fragment], for the errors of [viewModel]: Close runs onCloseClick, Retry onRetryClick, a closed dialog gives the controls back. */
fun createErrorHandlerComponent(fragment: Fragment, viewModel: Lazy<BeautifyBaseViewModel>): ErrorHandlerComponent =
    ErrorHandlerComponent(fragment, lazy { viewModel.value.errors.map(::ItemEvent) }).apply {
        // These read onCloseClick and the rest at tap time, so they may be set after this call.
        onClose = { onCloseClick?.invoke() }
        onRetry = { onRetryClick?.invoke() }
        // A dismissed dialog reports the error as no longer visible.
        onDismissed = { onErrorVisibilityChanged?.invoke(false) }
    }

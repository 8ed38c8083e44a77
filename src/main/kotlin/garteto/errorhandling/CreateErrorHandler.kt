package garteto.errorhandling

import androidx.fragment.app.Fragment
import androidx.lifecycle.map
import com.ixmebex.studio.impl.common.errorHandling.ErrorHandlerComponent
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseViewModel

/** The error dialogs of a tool screen, for the errors of [viewModel]. */
fun Fragment.createErrorHandler(viewModel: Lazy<BeautifyBaseViewModel>) =
    ErrorHandlerComponent(this, lazy { viewModel.value.errors.map(::ItemEvent) })

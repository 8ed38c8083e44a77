package com.renlenex.contentfilter

import androidx.fragment.app.DialogFragment
import com.renlenex.contentfilter.viewmodel.ContentFilterViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The sheet where the user sets the sensitive-content filter. */
class ContentFilterDialogFragment : DialogFragment() {
    /**
     * Scoped to the activity, so every screen there shares one filter state.
     */
    private val model: ContentFilterViewModel by activityViewModel()

    fun viewModel(): ContentFilterViewModel = model
}

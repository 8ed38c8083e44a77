package com.ixmebex.studio.impl.main.viewmodel

import androidx.lifecycle.ViewModel
import garteto.loading.LoadingState

/** The beautify editor's main state: whether it is loading. */
class BeautifyMainViewModel : ViewModel() {
    /**
     * One loading state for the editor, living as long as this view model.
     */
    val loadingState = LoadingState()
}

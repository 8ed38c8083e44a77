/*
 * Builds the export success dialog's view in code. onCreateView makes one FrameLayout with a fixed
 * id and keeps it in a Binding, which binding then hands out. The view model is a fragment-scoped
 * lazy whose state starts as a default ExportSuccessUiState.
 */
package com.renlenex.nux.impl.presenter.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.renlenex.studio.R
import garteto.exportstate.ExportSuccessUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The export's success dialog: its state and analytics. */
class ExportSuccessViewModel : ViewModel() {
    val state: StateFlow<ExportSuccessUiState> = MutableStateFlow(ExportSuccessUiState())
}

/** Tells of a successful export; the badge page opens in its badge container. */
class ExportSuccessFragmentDialog : DialogFragment() {
    class Binding(val badgeContainer: FrameLayout)

    /**
     * Typed as a plain ViewModel lazy; the instance is created on first access of value.
     */
    val viewModelLazy: Lazy<ViewModel> = viewModels<ExportSuccessViewModel>()
    private var views: Binding? = null
    /**
     * Throws IllegalStateException when read before onCreateView has run.
     */
    val binding: Binding get() = checkNotNull(views)

    /**
     * The fixed id lets the badge page be added into this container by id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.exportSuccessBadgeContainer }.also { views = Binding(it) }
}

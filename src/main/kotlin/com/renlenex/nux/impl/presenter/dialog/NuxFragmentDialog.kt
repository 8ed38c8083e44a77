/*
 * Builds the new-user popup's views in code and keeps its state in a fragment-scoped view model.
 * onCreateView creates the title, the button segments and a page container, stacks them vertically
 * and stores them in a Binding; binding() fails until then. dispatch passes each NuxAction to the
 * view model, whose reduce maps an action onto a copy of the AnalyticsHolder: a popup-type action
 * replaces the popup type, and a dismiss action marks the state dismissed.
 */
package com.renlenex.nux.impl.presenter.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.ds.renlenex.view.segment.RenlenexSegments
import com.ds.renlenex.view.text.RenlenexTextView
import com.renlenex.nux.impl.presenter.analytics.AnalyticsContext
import com.renlenex.studio.R
import garteto.dialog.DialogHost
import garteto.nux.AnalyticsHolder
import garteto.nux.NuxAction

/** The new-user popup: a title, buttons and a page container; its state follows the actions that it is told. */
class NuxFragmentDialog : DialogFragment() {
    /** Whether a button closed the dialog, as against the other ways of closing it. */
    var dismissedByButton = false

    class Binding(val tvTitle: RenlenexTextView, val scButtons: RenlenexSegments, val fragmentContainer: FrameLayout)

    /**
     * The state starts from an AnalyticsHolder around an AnalyticsContext with all its defaults.
     */
    class NuxViewModel : DialogHost<AnalyticsHolder, NuxAction>(AnalyticsHolder(AnalyticsContext())) {
        /**
         * Each branch returns a copy with one field changed, so the previous state object is left
         * as it was.
         */
        override fun reduce(state: AnalyticsHolder, event: NuxAction) = when (event) {
            is NuxAction.PopupTypeState -> state.copy(popupType = event.popupType)
            NuxAction.DismissState -> state.copy(dismissed = true)
        }
    }

    private val model: NuxViewModel by viewModels()
    private var binding: Binding? = null

    fun viewModel(): Any = model

    fun binding(): Binding = checkNotNull(binding)

    fun dispatch(action: NuxAction) = model.dispatch(action)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // The container gets R.id.nuxFragmentContainer so that pages can be placed into it by id.
        val views = Binding(RenlenexTextView(context), RenlenexSegments(context), FrameLayout(context).apply { id = R.id.nuxFragmentContainer })
        // Stored before returning, so binding() works from here on.
        binding = views
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(views.tvTitle)
            addView(views.scButtons)
            addView(views.fragmentContainer)
        }
    }
}

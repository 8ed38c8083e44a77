package com.renlenex.userProjects.internal.actionInfo

import androidx.fragment.app.DialogFragment
import com.renlenex.userProjects.api.analytics.AnalyticParams
import garteto.actioninfo.ActionInfoViewModel

/** An info dialog about a files action (its arguments: "name" and the analytics); OK closes it. */
class ActionInfoDialog : DialogFragment() {
    /**
     * Built on first use, when arguments are set. A missing "analytics" throws, while a missing
     * "name" becomes empty.
     */
    val viewModelLazy: Lazy<ActionInfoViewModel> = lazy {
        val args = requireArguments()
        ActionInfoViewModel(ActionInfoViewModel.Arguments(args.getString("name").orEmpty(), args.getParcelable("analytics")!!))
    }
}

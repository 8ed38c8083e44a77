/*
 * Computes an item's two option lists with OptionMenuCreator, stores them in the shared view
 * model, then shows OptionMenuBottomSheetFragment on the opener's child fragment manager.
 */
package com.renlenex.userProjects.internal.optionMenu.launcher

import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.internal.optionMenu.OptionMenuBottomSheetFragment
import com.renlenex.userProjects.internal.optionMenu.OptionMenuSharedViewModel
import com.renlenex.userProjects.internal.optionMenu.creator.OptionMenuCreator

/** Opens an item's options sheet over [fragment]; the picked option comes back as the sheet's fragment result. */
interface OptionMenuLauncher {
    fun show(
        viewModel: OptionMenuSharedViewModel, fragment: Fragment, analyticParams: AnalyticParams, itemId: String,
        params: OptionMenuCreator.Params, touchPoint: String, title: String, coverRatio: Float,
    )
}

class RealOptionMenuLauncher(private val creator: OptionMenuCreator) : OptionMenuLauncher {
    override fun show(
        viewModel: OptionMenuSharedViewModel, fragment: Fragment, analyticParams: AnalyticParams, itemId: String,
        params: OptionMenuCreator.Params, touchPoint: String, title: String, coverRatio: Float,
    ) {
        // Showing a dialog fragment after state is saved throws, so the call does nothing then and
        // the options are not updated either.
        if (fragment.childFragmentManager.isStateSaved) return
        // A Page menu counts as owned.
        val isOwned = when (params) {
            is OptionMenuCreator.Params.Project -> params.isOwned
            is OptionMenuCreator.Params.Item -> params.isOwned
            is OptionMenuCreator.Params.Page -> true
        }
        // The options reach the view model before the sheet exists; the sheet reads its
        // activity-scoped instance, so they only show when viewModel is that same instance.
        viewModel.createOptions(isOwned, creator.horizontal(params), creator.vertical(params))
        OptionMenuBottomSheetFragment.newInstance(title, analyticParams.sid, touchPoint)
            .show(fragment.childFragmentManager, OptionMenuBottomSheetFragment.RESULT_KEY)
    }
}

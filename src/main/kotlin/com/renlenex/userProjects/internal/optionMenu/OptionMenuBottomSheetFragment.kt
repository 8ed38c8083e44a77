/*
 * Builds a bottom sheet of text rows from the activity's shared option state and turns a tapped
 * row into a fragment result. The opener passes the title, sid and touch point through newInstance
 * arguments. The options come from OptionMenuSharedViewModel, and the sheet is redrawn on every
 * emission of optionsState. A tap packs the option, the sid and the touch point into an
 * OptionActionResult, posts it under RESULT_KEY and closes the sheet.
 */
package com.renlenex.userProjects.internal.optionMenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renlenex.studio.R
import com.renlenex.userProjects.internal.optionMenu.result.OptionActionResult
import garteto.optionviews.OptionMenuViewItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** An item's options: its title, then one row an option; a picked option is handed to the opener as a fragment result. */
class OptionMenuBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to the activity, so the options must be put into that activity's instance before they
     * can show here.
     */
    private val viewModel: OptionMenuSharedViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL; id = R.id.option_menu_list }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast relies on onCreateView returning the LinearLayout.
        val list = view as LinearLayout
        // Each emission clears the list and rebuilds every row, title first, so taps always act on
        // the newest options; collection stops with the view's lifecycle.
        viewModel.optionsState.onEach { options ->
            list.removeAllViews()
            list.addView(row(requireArguments().getString(KEY_TITLE).orEmpty()))
            (options.horizontalOptions + options.verticalOptions).forEach { option ->
                list.addView(row(getString(option.titleRes) + if (option.isPremium) " " + getString(R.string.option_premium) else "")
                    .apply { setOnClickListener { pick(option) } })
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun row(text: String) = TextView(requireContext()).apply {
        this.text = text
        // 16 dp in pixels, truncated by toInt: at density 2.625 that is 42.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    private fun pick(option: OptionMenuViewItem) {
        val args = requireArguments()
        // A missing sid or touch point becomes an empty string instead of failing.
        val result = OptionActionResult.OptionItem(option.type, args.getString(KEY_SID).orEmpty(), option.isPremium, args.getString(KEY_TOUCH_POINT).orEmpty())
        // Goes to the manager that showed the sheet, which is the opener's childFragmentManager
        // when RealOptionMenuLauncher shows it, so the result listener must be registered there.
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(ACTION_RESULT to result))
        dismiss()
    }

    companion object {
        const val RESULT_KEY = "OptionMenuBottomSheetFragment.RESULT_KEY"
        const val ACTION_RESULT = "OptionMenuBottomSheetFragment.ACTION_RESULT"
        private const val KEY_TITLE = "title"
        private const val KEY_SID = "sid"
        private const val KEY_TOUCH_POINT = "touch_point"

        fun newInstance(title: String, sid: String, touchPoint: String) = OptionMenuBottomSheetFragment().apply {
            arguments = bundleOf(KEY_TITLE to title, KEY_SID to sid, KEY_TOUCH_POINT to touchPoint)
        }
    }
}

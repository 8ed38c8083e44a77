/*
 * Fills the options sheet from the view model's state and turns a tap into a fragment result. Null
 * state is skipped, so nothing is drawn until the options exist; each later emission clears and
 * rebuilds every row. Collection runs in the view lifecycle scope, so it stops with the view and
 * must start after the view is created.
 */
package com.renlenex.userProjects.internal.shareLink.options.sharedItemOptions.ui

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.renlenex.userProjects.internal.shareLink.options.sharedItemOptions.SharedItemOptionsBottomSheetDialog
import com.renlenex.userProjects.internal.shareLink.options.sharedItemOptions.SharedItemOptionsViewModel
import com.renlenex.userProjects.internal.shareLink.sharedItem.SharedItemActions
import garteto.databinding.BottomSheetOptionsBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Lists the options once they are built; a tap hands the option back under SharedItemActions.RESULT_KEY and closes. */
fun SharedItemOptionsBottomSheetDialog.ui(binding: BottomSheetOptionsBinding, viewModel: SharedItemOptionsViewModel) {
    viewModel.state.filterNotNull().onEach { items ->
        binding.options.removeAllViews()
        items.forEach { item ->
            binding.options.addView(TextView(binding.root.context).apply {
                setText(item.titleRes)
                setPadding(0, 32, 0, 32)
                setOnClickListener {
                    // The result is set on the parent fragment manager before dismiss, so the
                    // listener registered there under RESULT_KEY receives the option type by its
                    // name.
                    parentFragmentManager.setFragmentResult(SharedItemActions.RESULT_KEY, SharedItemActions.resultOf(item.type))
                    dismiss()
                }
            })
        }
    }.launchIn(viewLifecycleOwner.lifecycleScope)
}

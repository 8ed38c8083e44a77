/*
 * Shows an overflow menu as an AlertDialog list, one row per DisplayInfo, with each title tinted
 * in its text color. Callers set the dismiss and item callbacks with setListeners before
 * showItems; until then both do nothing. Tapping an enabled row reports its key and the menu type
 * to the view model, then calls the item callback; tapping a disabled row calls neither.
 */
package com.renlenex.profile.dialogs.overflowmenu

import android.app.AlertDialog
import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.FragmentManager
import com.renlenex.profile.dialogs.DisplayInfo

/** Shows a screen's overflow menu as a list dialog; a picked row goes to the view model and the item listener. */
class OverFlowMenuHelper(
    private val fragmentManager: FragmentManager,
    private val viewModel: OverflowMenuViewModel,
    private val context: Context,
    private val type: OverflowMenuType
) {
    private var onDismiss: () -> Unit = {}
    private var onItem: (DisplayInfo) -> Unit = {}

    fun setListeners(onDismiss: () -> Unit, onItem: (DisplayInfo) -> Unit) {
        this.onDismiss = onDismiss
        this.onItem = onItem
    }

    fun showItems(items: List<DisplayInfo>) {
        // Nothing is shown once the fragment manager has saved its state.
        if (fragmentManager.isStateSaved) return
        val rows = items.map { info ->
            SpannableString(info.title).apply { setSpan(ForegroundColorSpan(info.textColor), 0, length, 0) }
        }.toTypedArray<CharSequence>()
        AlertDialog.Builder(context)
            .setItems(rows) { _, which ->
                val info = items[which]
                if (info.isEnabled) {
                    viewModel.onItemPicked(info.key, type)
                    onItem(info)
                }
            }
            .setOnDismissListener { onDismiss() }
            .show()
    }
}

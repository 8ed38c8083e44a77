/*
 * Styles a bottom sheet dialog when it is shown. The sheet frame gets its own tinted copy of a
 * drawable, with the tint picked by the dark flag. Its behavior is set to skip the collapsed state
 * and open fully expanded.
 */
package garteto.breadcrumbs

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import garteto.resources.ColorResolver
import androidx.core.graphics.drawable.DrawableCompat
import garteto.tokens.colors.surface.ColorTheme

internal class BottomSheetShowListener(private val isDark: Boolean): DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // Dialogs of any other type are left as they are, and a missing sheet frame is skipped as
        // well.
        if (dialog is BottomSheetDialog) {
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                // mutate() keeps the tint from spreading to other users of the same drawable;
                // requireNotNull throws if the resource does not resolve.
                val shape = requireNotNull(ColorResolver.getDrawable(it.context, 2131234691)).mutate()
                DrawableCompat.setTint(shape, ColorTheme.color(isDark))
                bottomSheet.background = shape
                BottomSheetBehavior.from(bottomSheet)
                    .apply {
                        skipCollapsed = true
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
            }
        }
    }
}

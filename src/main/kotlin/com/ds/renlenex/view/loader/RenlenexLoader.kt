/*
 * A progress spinner whose indeterminate animation colour can be set from a plain colour int.
 */
package com.ds.renlenex.view.loader

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The design system's loading indicator. */
class RenlenexLoader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {
    fun setProgressBarColor(color: Int) {
        // ColorStateList.valueOf builds a single-colour list, so every state gets this colour.
        indeterminateTintList = android.content.res.ColorStateList.valueOf(color)
    }
}

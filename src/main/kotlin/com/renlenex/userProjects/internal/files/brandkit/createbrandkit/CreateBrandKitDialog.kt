package com.renlenex.userProjects.internal.files.brandkit.createbrandkit

import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.analytics.AnalyticParams

/** The dialog that creates a brand kit. */
object CreateBrandKitDialog {
    /**
     * isEdit tells the dialog whether it edits a kit or creates one.
     */
    data class Arguments(val analyticParams: AnalyticParams, val isEdit: Boolean)

    /** Opens the dialog over a fragment. */
    fun interface Launcher {
        /**
         * Implementations open the dialog with these arguments.
         */
        fun launch(fragment: Fragment, arguments: Arguments)
    }
}

package com.renlenex.studio.share

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

/** The share screen: its platforms in a scroll view above a bottom panel. */
class SharePlatformFragment : Fragment() {
    lateinit var binding: Binding
    /**
     * Scoped to the activity, so this is the same model that the activity's other fragments get.
     */
    private val model: com.renlenex.share.ShareViewModel by activityViewModels()

    fun shareViewModel(): com.renlenex.share.ShareViewModel = model

    class Binding(val bottomPanel: View, val scrollView: NestedScrollView)
}

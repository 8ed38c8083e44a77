package com.renlenex.studio.share

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

/** The share screen: its platforms in a scroll view above a bottom panel. */
class SharePlatformFragment : Fragment() {
    lateinit var binding: Binding

    class Binding(val bottomPanel: View, val scrollView: NestedScrollView)
}

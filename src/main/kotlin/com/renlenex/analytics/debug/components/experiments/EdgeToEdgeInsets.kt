package com.renlenex.analytics.debug.components.experiments

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Pads [root] by the system bars, so that an edge-to-edge screen keeps its content clear of them. */
fun applyEdgeToEdgeInsets(root: View) {
    ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Replaces root's own padding, again on every inset change.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // Returned unconsumed, so child views still receive them.
        insets
    }
}

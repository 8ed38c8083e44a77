/*
 * Maps each offset to a state and calls onStateChanged only when it differs from the last one, so
 * scrolling within one state calls nothing.
 */
package com.renlenex.studio.renlenex.profile.listener

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/** Told each time an app bar becomes expanded, collapsed or in between. */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    private enum class State { EXPANDED, COLLAPSED, IDLE }

    /**
     * Null at first, so the first offset report always calls onStateChanged.
     */
    private var state: State? = null

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val now = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (now != state) {
            state = now
            onStateChanged()
        }
    }

    abstract fun onStateChanged()
}

package com.renlenex.subscription.switcher

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import garteto.views.SwitcherState

/** A switcher whose fill slides between its options; its state names the view that moves. */
class FillSwitcherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Exposed to Java as a plain field without accessors; null until set.
     */
    @JvmField
    var switcherState: SwitcherState? = null
}

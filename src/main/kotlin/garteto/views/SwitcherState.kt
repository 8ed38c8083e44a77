package garteto.views

import android.view.View

/** The state of a switcher: the view that its slide animation moves. */
class SwitcherState {
    /**
     * A plain Java field, null until a view is set.
     */
    @JvmField
    var animatedView: View? = null
}

package com.renlenex.studio.editor.home.ui.nux.animation

import android.animation.AnimatorSet

/** Holds the NUX hint's running animation, so that hiding the hint can pause it. */
class NuxAnimationHolder {
    /**
     * Null until an animation is set.
     */
    var animatorSet: AnimatorSet? = null
}

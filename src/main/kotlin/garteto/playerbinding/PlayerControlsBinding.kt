package garteto.playerbinding

import android.view.View

/** The player controls' play and pause buttons. */
class PlayerControlsBinding(val exoPlay: View, val exoPause: View)

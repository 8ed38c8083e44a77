package garteto.playercontrols

import com.renlenex.growth.videotutorial.player.exoplayercontainer.ControlButtonsEnum

/** A player's controls; [controlButtonListener] hears which button was pressed. */
class ExoPlayerControls {
    /**
     * While this is null, button presses reach no one.
     */
    var controlButtonListener: ((ControlButtonsEnum) -> Unit)? = null
}

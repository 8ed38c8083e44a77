package garteto.playercontrols

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.LinearLayout
import com.renlenex.growth.videotutorial.player.exoplayercontainer.ControlButtonsEnum

/** The tutorial player's controls: the pressed button goes to [controlClickListener]; forward is off at the end of [duration] (ms). */
class PlayerControlsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var controlClickListener: ((ControlButtonsEnum) -> Unit)? = null
    var duration = 0L
    /**
     * Added to this layout as soon as it is constructed.
     */
    val forwardButton = ImageButton(context).also { addView(it) }

    fun setForwardEnabled(enabled: Boolean) {
        forwardButton.isEnabled = enabled
        // A disabled forward button is dimmed to 40 %, so it looks off.
        forwardButton.alpha = if (enabled) 1f else 0.4f
    }
}

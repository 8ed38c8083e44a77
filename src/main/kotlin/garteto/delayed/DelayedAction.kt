package garteto.delayed

import androidx.fragment.app.Fragment
import garteto.tooltip.Tooltip

/** A posted action, picked by [type]: 8 shows a tooltip while its fragment is still on screen. */
class DelayedAction(private val type: Int, private val target: Any?, private val argument: Any?) : Runnable {
    override fun run() {
        when (type) {
            // Type 8 needs a Fragment target and a Tooltip argument; other types do nothing.
            8 -> if ((target as Fragment).isAdded) (argument as Tooltip).show()
        }
    }
}

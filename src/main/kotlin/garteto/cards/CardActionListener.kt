package garteto.cards

import android.view.View

/** The host of a card carousel: told of a card's taps with the [config]'s view id. */
class CardActionListener(@JvmField val config: Any?, @JvmField val delegate: OnCardClickListener) {
    /**
     * resId is the config's view id, so the host can tell which card view was tapped.
     */
    fun interface OnCardClickListener {
        fun onCardClick(view: View, resId: Int, position: Int)
    }
}

/** Which card view the host's taps come from. */
class CardConfig(@JvmField val resId: Int)

package garteto.adapters

import android.view.View
import garteto.cards.CardConfig

/** A card's action button: tells the host of the tap on the card at [position]. */
class CardActionClickListener(private val adapter: OnboardingCardsAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // With no listener the tap is dropped. The config must be a CardConfig, or the cast
        // throws.
        val listener = adapter.listener ?: return
        listener.delegate.onCardClick(view, (listener.config as CardConfig).resId, position)
    }
}

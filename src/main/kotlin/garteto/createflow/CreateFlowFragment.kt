package garteto.createflow

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** The create flow's cards: their list, the highlighted card, the permission card that can be closed. */
class CreateFlowFragment : Fragment() {
    class Card(val type: String)

    class CardsResponse(private val cards: MutableList<Card> = ArrayList()) {
        /**
         * This gives out the list itself, so callers change the cards in place.
         */
        fun getCards(): MutableList<Card> = cards
    }

    var recyclerView: RecyclerView? = null
    var cardsAdapter: RecyclerView.Adapter<*>? = null
    var cardsResponse = CardsResponse()
    val cardItems: MutableList<Any> = ArrayList()
    var defaultCardBackground = Color.WHITE
    var permissionCardDismissed = false

    /** The position of the first card of [type], or -1. */
    fun findCardPosition(type: String): Int = cardsResponse.getCards().indexOfFirst { it.type == type }

    /** Asks the host to open the editor's onboarding. */
    fun openEditorOnboarding() {
        // The bundle is empty; the key alone is the request, and the host must listen for
        // [EDITOR_ONBOARDING_KEY].
        parentFragmentManager.setFragmentResult(EDITOR_ONBOARDING_KEY, Bundle())
    }

    /** Lays the cards out again after a card went away. */
    fun refreshCards() {
        // The whole list is redrawn, since which card went is not passed in.
        cardsAdapter?.notifyDataSetChanged()
    }

    companion object {
        const val EDITOR_ONBOARDING_KEY = "create_flow_editor_onboarding"
    }
}

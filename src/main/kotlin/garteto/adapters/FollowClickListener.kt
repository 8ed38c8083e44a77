package garteto.adapters

import android.view.View
import com.renlenex.studio.apiv3.model.stripe.BuildNetworkCardBlock
import garteto.follow.FollowRepository

/** A follow card's follow view: follows the card's user, whose block the view holds as its tag. */
class FollowClickListener(private val adapter: OnboardingCardsAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        // The tag must hold a BuildNetworkCardBlock, and the provider must be a Lazy of
        // FollowRepository, or the casts throw.
        val block = view.tag as BuildNetworkCardBlock
        @Suppress("UNCHECKED_CAST")
        (adapter.profileProvider as Lazy<FollowRepository>).value.follow(adapter.activity, block.id.toLong(), "onboarding_cards")
    }
}

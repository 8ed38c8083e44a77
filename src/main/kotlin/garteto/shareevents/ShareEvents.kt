package garteto.shareevents

import garteto.social.SocialItem

/** What the share sheet asks for. */
sealed class ShareEvents {
    data object ShowMore : ShareEvents()
    data object Download : ShareEvents()
    /**
     * The only event that carries an item.
     */
    data class ShareEventWithItem(val item: SocialItem) : ShareEvents()
}

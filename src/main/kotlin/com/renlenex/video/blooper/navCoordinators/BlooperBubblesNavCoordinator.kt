package com.renlenex.video.blooper.navCoordinators

import com.renlenex.video.blooper.blooperFragments.BaseBlooperFragment

/** The bubbles screen's navigation: how its next close is made. */
interface BlooperBubblesNavCoordinator {
    /**
     * The action is kept for the bubbles screen's next close.
     */
    fun setCloseActionType(action: BaseBlooperFragment.CloseAction)
}

package garteto.banner

import java.util.concurrent.atomic.AtomicBoolean

/** The app's own banner ad: whether it is loading or loaded. */
class HouseBannerAd {
    /**
     * Atomic, so the load state can be checked and set across threads without a lock.
     */
    val isLoading = AtomicBoolean(false)
    val isLoaded = AtomicBoolean(false)
}

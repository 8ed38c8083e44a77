package com.renlenex.studio.utils

/** Keeps count of the popups on screen, so that one kind is not shown over another. */
object PopupsSynchronizationManager {
    enum class PopupType { AD, SUBSCRIPTION_FULL_SCREEN }

    /** The kinds of popup on screen now. */
    @JvmStatic
    val shown: MutableSet<PopupType> = mutableSetOf()

    /**
     * A set, so showing one kind twice records it once, and one dismissal clears it.
     */
    @JvmStatic
    @Synchronized
    fun notifyPopup(type: PopupType) {
        shown += type
    }

    @JvmStatic
    fun onPopupShown(type: PopupType) = notifyPopup(type)

    @JvmStatic
    @Synchronized
    fun onPopupDismissed(type: PopupType) {
        shown -= type
    }

    @JvmStatic
    fun release(type: PopupType) = onPopupDismissed(type)
}

package com.renlenex.userProjects.internal.manager

/** Where a clicked item is opened from: a screen that starts a new one for a folder, or one that navigates in its own graph. */
interface ItemDestination {
    /** The touch point told to analytics and to the preview sheet. */
    fun touchPoint(): String

    /**
     * Open so that Library can extend it; NavigationTarget stays final.
     */
    open class ActivityTarget(private val touchPoint: String) : ItemDestination {
        override fun touchPoint() = touchPoint
    }

    class NavigationTarget(private val touchPoint: String) : ItemDestination {
        override fun touchPoint() = touchPoint
    }

    /** The content library: it opens folders in a new screen, and items it can't open are refused. */
    class Library(touchPoint: String) : ActivityTarget(touchPoint)
}

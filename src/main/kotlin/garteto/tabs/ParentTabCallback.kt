package garteto.tabs

/** A screen with tabs that a child list can switch ("premium", "purchased"). */
interface ParentTabCallback {
    /**
     * Takes a tab's name, such as "premium" or "purchased".
     */
    fun selectTab(tab: String)
}

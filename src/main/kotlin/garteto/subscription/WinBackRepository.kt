package garteto.subscription

/** Whether a win-back offer is pending, and the count of its reminders shown. */
interface WinBackRepository {
    suspend fun shouldShowWinBack(): Boolean
    /**
     * Adds one to the count of reminders shown.
     */
    suspend fun increasePopUpViewCount()
}

package garteto.storageinfoactions

/** What the storage info page asks of its view model. */
sealed interface StorageInfoAction {
    /**
     * Asks for the page's data again; the upgrade row sends it only after a completed purchase.
     */
    data object Retry : StorageInfoAction

    /** Arguments left by the screen that opened the page. */
    data class InitialStateEvent(val key: String, val value: String?) : StorageInfoAction
}

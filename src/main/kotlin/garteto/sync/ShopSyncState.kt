package garteto.sync

/** Whether the shop's owned items were synced for the signed-in user. */
class ShopSyncState {
    /**
     * Volatile, so a flag set on one thread is seen by readers on other threads.
     */
    @Volatile
    private var synced = false

    fun setSynced(value: Boolean) {
        synced = value
    }

    fun isSynced(): Boolean = synced

    companion object {
        @JvmStatic
        val instance = ShopSyncState()
    }
}

package garteto.analytics

/** What analytics knows of the running app: the current analytics SDK and the signed-in user's id. */
object LocationInfo {
    @JvmStatic
    var current: Any? = null

    /**
     * Stays -1 until setUserId runs, the only code that writes it.
     */
    @JvmStatic
    var userId: Long = -1L
        private set

    @JvmStatic
    fun setUserId(id: Long) {
        userId = id
    }
}

package garteto.loading

/** A screen that loads its content when told. */
interface LoadingScreen {
    /**
     * Starts the load itself; showing that it runs is left to setLoading.
     */
    fun startLoading()

    /** Shows or hides that it is loading. */
    fun setLoading(loading: Boolean)
}

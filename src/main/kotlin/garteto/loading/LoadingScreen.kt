package garteto.loading

/** A screen that loads its content when told. */
interface LoadingScreen {
    fun startLoading()
}

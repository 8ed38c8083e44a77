package garteto.loading

/** How loading a page ended. */
object PageLoad {
    /**
     * No value for loading; only a finished load has a result.
     */
    enum class Result { SUCCESS, ERROR }
}

package garteto.toolbar

/** Leaves the files screen (or its folder). */
fun interface OnBackClickListener {
    /**
     * The operator lets a listener be called as onBackClick().
     */
    operator fun invoke()
}

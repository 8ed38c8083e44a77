package garteto.bodyheight

/** The screen whose view model hears of the stretch limits. */
interface StretchLimitationListener {
    /**
     * Typed Any, so readers must cast it to the view model they expect.
     */
    val viewModel: Any
}

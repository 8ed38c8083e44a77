package garteto.lasso

/** How close (in image pixels at scale 1) a lasso's ends must come for it to close. */
object Threshold {
    /**
     * Compared with the distance between the lasso's two ends, in pixels at scale 1.
     */
    const val closeDistance = 48f
}

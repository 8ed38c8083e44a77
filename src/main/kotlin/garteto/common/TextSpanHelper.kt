package garteto.common

/** What user names are shown with a verified mark. */
object TextSpanHelper {
    /**
     * This is one set for the whole process. A name added twice is kept once.
     */
    @JvmField val verifiedUsernames: MutableSet<String> = HashSet()
}

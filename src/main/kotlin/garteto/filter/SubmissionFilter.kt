package garteto.filter

/** The ids of the submissions that a challenge page already shows. */
class SubmissionFilter {
    /**
     * The set can be replaced as a whole. A HashSet keeps each id once, in no order.
     */
    var seenIds: MutableSet<Long> = HashSet()
}

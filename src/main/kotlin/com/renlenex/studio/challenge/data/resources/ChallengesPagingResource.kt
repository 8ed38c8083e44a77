package com.renlenex.studio.challenge.data.resources

/** A page of challenges as it loads. */
class ChallengesPagingResource(val status: Status) {
    /**
     * LOADING until the page arrives (SUCCESS) or fails (ERROR).
     */
    enum class Status { LOADING, SUCCESS, ERROR }
}

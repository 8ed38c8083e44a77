package garteto.votingcallbacks

/** Told when the entries to vote on have loaded. */
fun interface VotingListener {
    /**
     * Carries no data, only the news that the entries have loaded.
     */
    fun onVotingDataLoaded()
}

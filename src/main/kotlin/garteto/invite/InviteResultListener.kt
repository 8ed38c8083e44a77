package garteto.invite

/** Told whether an invite went out. */
interface InviteResultListener {
    /**
     * Called after the send screen opened; onFailure when no app could open it.
     */
    fun onSuccess()
    fun onFailure()
}

package garteto.superparams

import java.util.UUID

/** The parameters that every event of a session carries: the session's id. */
class DefaultSuperParamsProvider {
    /**
     * Fixed for this instance, so the shared instance gives one id per process.
     */
    val sessionId: String = UUID.randomUUID().toString()

    fun params(): Map<String, Any?> = mapOf("session_id" to sessionId)

    companion object {
        @JvmField
        val instance = DefaultSuperParamsProvider()
    }
}

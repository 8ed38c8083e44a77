package garteto.wK

import com.renlenex.picore.x.RXSession

/** A picture session, once there is one. */
class IntValue(private val session: RXSession?) {
    /**
     * Null until there is a session; callers must handle that case.
     */
    fun get(): RXSession? = session
}

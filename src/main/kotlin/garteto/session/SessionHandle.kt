package garteto.session

import com.ixmebex.studio.common.imageEngine.EngineContext
import com.renlenex.picore.x.RXSession

/** A renderer session of a tool's screen, attached to the engine that runs it. */
class SessionHandle<T>(val session: T) {
    /**
     * Null until attach is called; only attach sets it.
     */
    var engineContext: EngineContext? = null
        private set

    /**
     * Returns the same handle so creation and attach chain; a later attach replaces the context.
     */
    fun attach(context: EngineContext): SessionHandle<T> = apply { engineContext = context }
}

/** Makes the renderer sessions of a tool, one per surface id. */
class SessionFactory {
    fun create(id: String): SessionHandle<RXSession> = SessionHandle(RXSession(id))
}

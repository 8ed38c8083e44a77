package garteto.session

import com.ixmebex.studio.settings.entity.BeautifyTools

/** The kind of editing session that a tool runs in: a tool's session is new, or restored with its screen. */
class SessionTypeProvider {
    fun resolve(tool: BeautifyTools, restored: Boolean): SessionConfig = SessionConfig(tool, restored)

    /**
     * Same result as resolve; both only wrap the arguments and look nothing up.
     */
    fun getSessionType(tool: BeautifyTools, restored: Boolean): SessionConfig = resolve(tool, restored)
}

class SessionConfig(val tool: BeautifyTools, val restored: Boolean)

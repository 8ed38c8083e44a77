package com.ixmebex.studio.impl.common.errorHandling

/** How an AI tool goes on after its run fails: by itself again, or by the user's brush. */
enum class AiToolMode { AUTO_MODE, MANUAL_MODE }

/** An AI tool's failure, and the mode that the tool goes on in. */
class AiToolError(val error: Throwable, val mode: AiToolMode)

/** Turns an AI tool's failure into the event that its screen shows. */
class AiToolErrorMapper {
    /**
     * The failure and the mode pass through as given; the error is not inspected.
     */
    fun map(error: Throwable, mode: AiToolMode) = AiToolError(error, mode)
}

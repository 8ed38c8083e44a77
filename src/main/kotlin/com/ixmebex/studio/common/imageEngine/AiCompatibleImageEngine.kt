package com.ixmebex.studio.common.imageEngine

/** The image engine of the AI tools; its context is what their renderer sessions are attached to. */
class AiCompatibleImageEngine {
    /**
     * Made with the engine, so getEngineContext always returns this same context.
     */
    private val context = EngineContext()

    fun getEngineContext(): EngineContext = context
}

class EngineContext

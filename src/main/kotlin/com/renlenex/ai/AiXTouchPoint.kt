package com.renlenex.ai

/** Where in the app an AI tool was started from, as the AI servers are told. */
enum class AiXTouchPoint(val value: String) {
    /**
     * value is what the servers get; renaming the constant leaves it unchanged.
     */
    AI_EFFECTS("ai_effects"),
}

package garteto.aiavatar

/** What the AI avatar screens ask of their shared flow. */
sealed class AiAvatarAction {
    /**
     * A back tap, which the shared host acts on, not the screen.
     */
    object BackClick : AiAvatarAction()
}

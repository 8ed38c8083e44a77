package garteto.cards

/** The create flow's card that asks for a permission; its close button goes to [closeHandler]'s target screen. */
class PermissionCard {
    class CloseHandler(val target: Any?)

    /**
     * Null until a handler is set.
     */
    var closeHandler: CloseHandler? = null
}

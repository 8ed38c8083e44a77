package garteto.Vk

/** One of the analytics SDK's log messages, by its number. */
class LogMessage(val code: Int) {
    /**
     * Only the number is shown. Code 7 gives "analytics message 7".
     */
    override fun toString(): String = "analytics message $code"
}

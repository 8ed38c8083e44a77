package garteto.callbacks

import com.renlenex.studio.editor.video.fx.VideoFxEffectToolFragment

/** A screen's result handler handed on as a function; [id] picks it. */
class IndexedFunction(private val receiver: Any, private val id: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        // An id without a branch throws, so every id that is handed out must be listed here.
        when (id) {
            // The subscription screen ended subscribed: the effect is applied.
            17 -> if (result == true) (receiver as VideoFxEffectToolFragment).applyEffect()
            else -> throw IllegalArgumentException("No handler $id")
        }
        // Always returns Unit; the return value exists only to fit the function type.
        return Unit
    }
}

package garteto.effectapply

import android.graphics.Bitmap
import java.util.concurrent.Callable

/** Applies an effect to a picture in the background; gives the result. */
class ApplyEffectCallable(private val source: Bitmap, private val effect: (Bitmap) -> Bitmap?) : Callable<Bitmap?> {
    /**
     * Runs effect on the calling thread; a null result is passed on as is.
     */
    override fun call(): Bitmap? = effect(source)
}

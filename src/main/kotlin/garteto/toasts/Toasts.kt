package garteto.toasts

import android.content.Context
import android.widget.Toast

/** The error toast of a tool. */
object ErrorToasts {
    @JvmStatic
    fun show(context: Context?, textRes: Int) {
        // Nothing is shown without a context.
        if (context != null) Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show()
    }
}

/**
 * A null context falls back to the Context registered in Koin.
 */
object ToastBuilder {
    /** A toast of [textRes] for [duration] (0 short); none without a context. */
    @JvmStatic
    fun make(textRes: Int, context: Context?, duration: Int): Toast =
        Toast.makeText(context ?: org.koin.core.context.GlobalContext.get().get<Context>(), textRes, duration)
}

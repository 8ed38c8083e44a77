package garteto.toast

import android.content.Context
import android.widget.Toast

/** Short notices shown over the app. */
object ToastHelper {
    /** Shows [text] for about [durationMillis] (a long toast from 2 s on, else a short one). */
    @JvmStatic
    fun showToast(context: Context, durationMillis: Int, text: String) {
        // There are only two lengths: 2000 ms or more gives LENGTH_LONG, and 1999 ms gives a short
        // toast.
        Toast.makeText(context, text, if (durationMillis >= 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context, durationMillis: Int, text: String) = showToast(context, durationMillis, text)
}

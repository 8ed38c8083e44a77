package garteto.messages

import android.content.Context
import android.widget.Toast
import garteto.utils.ToastUtils

/** Short toasts; without a context nothing is shown. */
object ToastMessages {
    @JvmStatic
    fun show(context: Context?, text: CharSequence) = ToastUtils.show(context, Toast.LENGTH_SHORT, text)
}

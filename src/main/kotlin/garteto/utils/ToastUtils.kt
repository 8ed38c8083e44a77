package garteto.utils

import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import com.renlenex.logger.PALog
import kotlin.math.roundToInt

/** Toasts, dp sizes and the small checks that many screens share. */
object ToastUtils {
    /**
     * Only the most recent toast is held; an earlier one can no longer be cancelled by cancelAll.
     */
    private var current: Toast? = null

    /** A toast of [text] that is remembered, so that [cancelAll] can take it away. */
    @JvmStatic
    fun makeText(context: Context, duration: Int, text: CharSequence): Toast =
        Toast.makeText(context, text, duration).also { current = it }

    /**
     * The argument order differs from makeText: the resource comes first, then context and
     * duration.
     */
    @JvmStatic
    fun makeToast(textRes: Int, context: Context, duration: Int): Toast =
        makeText(context, duration, context.getString(textRes))

    /** Shows [text]; without a context (a detached screen) nothing is shown. */
    @JvmStatic
    fun show(duration: Int, context: Context?, text: CharSequence) {
        if (context != null) makeText(context, duration, text).show()
    }

    /**
     * These overloads take other argument orders; all of them end in show(duration, context,
     * text).
     */
    @JvmStatic
    fun show(context: Context?, duration: Int, text: CharSequence) = show(duration, context, text)

    @JvmStatic
    fun showMessage(duration: Int, context: Context?, text: CharSequence) = show(duration, context, text)

    @JvmStatic
    fun showMessageRes(context: Context?, textRes: Int) {
        // The toast is always short; with a null context nothing is shown and the resource is not
        // read.
        if (context != null) show(Toast.LENGTH_SHORT, context, context.getString(textRes))
    }

    /** Takes away the last toast shown; [context] names the caller only. */
    @JvmStatic
    fun cancelAll(context: Context?) {
        current?.cancel()
        // It is cleared so that a later cancelAll does not cancel the same toast again.
        current = null
    }

    /** How far a scroll goes to move a view of [height] out of sight: its whole height. */
    @JvmStatic
    fun toScrollOffset(height: Int): Int = height

    /** [dp] in pixels of this device. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /**
     * dp and toPx both give the same as dpToPx.
     */
    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun toPx(dp: Int): Int = dpToPx(dp)

    /**
     * isTrue and orFalse both treat null as false.
     */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value == true

    /** A failure that should not happen: logged for the report. */
    @JvmStatic
    fun report(throwable: Throwable) = PALog.reportException(throwable)
}

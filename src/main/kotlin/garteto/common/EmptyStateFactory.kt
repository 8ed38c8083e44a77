package garteto.common

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

/** A list's empty state: its message, centred. */
object EmptyStateFactory {
    @JvmStatic
    fun create(context: Context?, messageRes: Int): View =
        TextView(context).apply { setText(messageRes); gravity = Gravity.CENTER }
}

package garteto.input

import android.widget.TextView

/** A size form that shows what is wrong with the height typed. */
interface SizeErrorHolder {
    /**
     * The view where the message about a wrong height is shown.
     */
    val tvErrorHeight: TextView
}

package garteto.snackbar

import android.view.View

/** A snackbar's action button was used. */
fun interface SnackbarActionListener {
    /**
     * Gets the clicked view, as View.OnClickListener does.
     */
    fun onClick(view: View)
}

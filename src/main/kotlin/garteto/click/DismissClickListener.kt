package garteto.click

import android.app.Dialog
import android.view.View

/** Closes [dialog] on a click. */
class DismissClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    /**
     * kind is not read, so every click dismisses.
     */
    override fun onClick(v: View?) = dialog.dismiss()
}

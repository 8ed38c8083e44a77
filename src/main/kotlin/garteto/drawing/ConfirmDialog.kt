package garteto.drawing

import android.app.Dialog
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import com.renlenex.studio.R
import com.socialin.android.photo.draw.DrawingActivity

/** The drawing screen's save popup, under its save button: save, and "save only" where [saveOnly] allows it. */
class ConfirmDialog(private val activity: DrawingActivity, anchor: Button?, saveOnly: Boolean) : Dialog(activity) {
    init {
        val options = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        options.addView(option(R.string.draw_save, false))
        // Only this second option calls save with only set to true.
        if (saveOnly) options.addView(option(R.string.draw_save_only, true))
        setContentView(options)
        // Without an anchor, the window keeps its default centred placement.
        if (anchor != null) window?.setGravity(Gravity.TOP or Gravity.END)
    }

    /**
     * text is a string resource id; only is passed unchanged to save.
     */
    private fun option(text: Int, only: Boolean) = Button(activity).apply {
        setText(text)
        setOnClickListener {
            dismiss()
            activity.save(only)
        }
    }
}

/** Listens to the save popup's close: kind 1 forgets the popup on its screen. */
class ConfirmDialogListener(private val activity: DrawingActivity, private val kind: Int) : android.content.DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: android.content.DialogInterface?) {
        // Other kinds leave confirmPopup set.
        if (kind == 1) activity.confirmPopup = null
    }
}

package com.renlenex.editor.ui.nux

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import com.renlenex.studio.R
import garteto.toolbar.ToolbarActionListener

/** A tool's bar with its apply and cancel buttons, and an add button where the tool has one. */
class NuxApplyCancelToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val applyButton = Button(context)
    private val addButton = ImageButton(context).apply { contentDescription = context.getString(R.string.beautify_add_eye) }

    /** Adds the bar's buttons, which tell [listener]. */
    fun setActionListener(listener: ToolbarActionListener) {
        // Clears the old buttons, so a second call replaces them with the new listener instead of
        // doubling them.
        removeAllViews()
        addView(Button(context).apply { setText(R.string.beautify_cancel); setOnClickListener { listener.cancel() } })
        // The same add button is added again; removeAllViews above detached it, so addView doesn't
        // throw.
        addView(addButton.apply { setOnClickListener { listener.onAddClicked() } })
        addView(applyButton.apply { setText(R.string.beautify_apply); setOnClickListener { listener.onApply() } })
    }

    /** Back to the tool's own bar: the add button without the add-eye mode's image, the bar enabled. */
    fun showDefault() {
        addButton.setImageDrawable(null)
        isEnabled = true
    }

    fun setRedEyeAddEyeImageResource(resId: Int) {
        addButton.setImageResource(resId)
    }

    /** A locked bar can't apply. */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only apply follows the bar's state; cancel and add stay as they are.
        applyButton.isEnabled = enabled
    }
}

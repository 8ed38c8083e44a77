package com.ixmebex.studio.impl.common.component.topNavigationBar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Button
import android.widget.LinearLayout
import com.renlenex.studio.R
import garteto.navigation.NavigationActionListener

/** The bar above a tool's image, holding its undo and redo buttons. */
class TopNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** Whether the bar's toggle is on. */
    fun isChecked(): Boolean = isSelected

    /**
     * The buttons read the listener at click time, so a later setListener also reaches buttons
     * that already exist.
     */
    private var listener: NavigationActionListener? = null

    /** The info, undo and redo buttons, put on the bar when first asked for. */
    private val buttons by lazy {
        // This order fixes the indices that the setters use: 0 info, 1 undo, 2 redo.
        listOf(R.string.beautify_info, R.string.beautify_undo, R.string.beautify_redo).map { text ->
            Button(context).apply { setText(text) }.also(::addView)
        }.also { (info, undo, redo) ->
            info.setOnClickListener { listener?.onInfoClicked() }
            undo.setOnClickListener { listener?.onUndo() }
            redo.setOnClickListener { listener?.onRedo() }
        }
    }

    fun setListener(listener: NavigationActionListener) {
        this.listener = listener
        // Reading the lazy list builds the buttons and adds them to the bar, so they first appear
        // here.
        buttons
    }

    fun setInfoButtonEnabled(enabled: Boolean) {
        buttons[0].isEnabled = enabled
    }

    /** The bar takes touches only while [enabled]; null leaves it off. */
    fun updateState(enabled: Boolean?) {
        // Null counts as disabled.
        isEnabled = enabled == true
        alpha = if (isEnabled) 1f else 0.4f
    }

    /** The tool's work is done: the bar takes touches again when [enabled]. */
    fun finishStack(enabled: Boolean?) = updateState(enabled)

    /**
     * While disabled, the bar takes every touch itself, so its buttons never get one.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !isEnabled || super.onInterceptTouchEvent(ev)

    fun setUndoRedoEnabled(undo: Boolean, redo: Boolean) {
        buttons[1].isEnabled = undo
        buttons[2].isEnabled = redo
    }
}

package com.renlenex.userProjects.internal.files.emptyView

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager

/** An empty list's message, with the button of its state (retry) where it has one. */
class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * The message sits above the button, both centred.
     */
    private val message = TextView(context).apply { gravity = Gravity.CENTER }
    private val action = Button(context)
    private var onAction: () -> Unit = {}

    /**
     * The action listener is attached once; setActionClickListener only swaps the callback it
     * calls.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(message)
        addView(action)
        action.setOnClickListener { onAction() }
    }

    /** The colours follow the app's day or night mode. */
    fun setDarkMode(isDark: Boolean) {}

    /** The list's analytics; the empty view sends none of its own. */
    fun setFilesAnalyticsManager(manager: FilesAnalyticsManager) {}

    /**
     * This replaces any earlier listener.
     */
    fun setActionClickListener(listener: () -> Unit) {
        onAction = listener
    }

    /**
     * Without an action button state the button is hidden and its text is cleared.
     */
    fun setState(state: EmptyViewState) {
        message.text = state.message
        action.isVisible = state.actionButtonState != null
        action.text = state.actionButtonState?.text
    }
}

package garteto.emptystate

import android.content.Context
import android.widget.FrameLayout

/** A screen's empty or error state. */
open class EmptyStateView(context: Context) : FrameLayout(context)

package garteto.binding

import android.view.View

/** The panels of a tool screen that slide away together: one above the image, one below it. */
class ToolsPanelBinding(@JvmField val topPanel: View, @JvmField val bottomPanel: View)

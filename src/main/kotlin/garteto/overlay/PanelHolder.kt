package garteto.overlay

import android.view.View

/** An overlay tool's panel. */
class PanelHolder(val panelView: View)

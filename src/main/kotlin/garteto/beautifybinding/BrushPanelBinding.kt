package garteto.beautifybinding

import android.view.View

/** The views of a beautify tool's brush panel: its brush control. */
class BrushPanelBinding(val root: View, val brushView: View)

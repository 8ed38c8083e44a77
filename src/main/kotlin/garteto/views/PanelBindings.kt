package garteto.views

import android.view.View
import android.widget.TextView

/** A panel that is shown or hidden. */
class PanelBinding(val panel: View)

/** A screen's title. */
class TitleBinding(val titleView: TextView)

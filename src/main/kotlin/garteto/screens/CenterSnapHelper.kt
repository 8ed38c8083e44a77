package garteto.screens

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** Snaps a list's rows to its centre and keeps the position that is centred. */
class CenterSnapHelper : LinearSnapHelper() {
    /**
     * NO_POSITION until a row is centred, so check it before indexing.
     */
    var centerPosition = RecyclerView.NO_POSITION
}

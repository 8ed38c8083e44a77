package garteto.status

import android.view.View

/** A list screen's loading status view. */
class StatusViewBinding(val statusView: View)

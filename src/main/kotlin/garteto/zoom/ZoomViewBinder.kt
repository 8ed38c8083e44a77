package garteto.zoom

import android.view.ViewGroup

/**
 * Shows the zoomed picture inside an item's view: [bind] picks the item's container, [apply] puts the picture in
 * it, and [reset] takes it out of the container it was put in before.
 */
open class ZoomViewBinder(private val zoomedView: android.view.View) {
    private var container: ViewGroup? = null

    /**
     * Detaches the view from whatever parent holds it, not only the bound container.
     */
    open fun reset() {
        (zoomedView.parent as? ViewGroup)?.removeView(zoomedView)
        container = null
    }

    open fun bind(container: ViewGroup) {
        this.container = container
    }

    open fun apply() {
        val target = container ?: return
        // If the view is already in the target, nothing moves, so apply can repeat. Otherwise it
        // must leave its old parent before addView.
        if (zoomedView.parent !== target) {
            (zoomedView.parent as? ViewGroup)?.removeView(zoomedView)
            target.addView(zoomedView)
        }
    }
}

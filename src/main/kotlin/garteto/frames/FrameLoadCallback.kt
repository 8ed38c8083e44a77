package garteto.frames

import android.app.Activity
import com.renlenex.create.selection.ItemLoader
import com.renlenex.create.selection.ItemProvider

/** The end of a frame's load from [fragment]: the progress closes and the parent gets the loaded frame. */
class FrameLoadCallback(private val fragment: FrameItemsFragment, private val activity: Activity?) : ItemLoader.Callback {
    override fun onLoaded(item: ItemProvider, path: String?) {
        // The progress is closed on every load, even one whose frame is then dropped.
        fragment.progressDialog?.dismiss()
        // A null path, an absent or finishing activity, or skipParentNotify drops the frame, and
        // the parent is never told.
        if (path == null || activity == null || activity.isFinishing || fragment.skipParentNotify) return
        (fragment.parentFragment as? FramesFragment)?.selectionListener?.onFrameSelected(item, path)
    }
}

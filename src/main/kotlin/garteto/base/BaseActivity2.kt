package garteto.base

import android.graphics.Color
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.renlenex.studio.R
import com.renlenex.studio.zoom.ZoomAnimation

/** The base of the profile and gallery screens: an AppCompat activity with the app's theme. */
open class BaseActivity2 : AppCompatActivity() {
    /** The containers of the item browsers stacked in the gallery frame, oldest first. */
    @JvmField val verticalPagerIds = ArrayList<Int>()
    var zoomAnimation: ZoomAnimation? = null

    /** The frame over the screen that item browsers open in, where the layout has one. */
    fun getGalleryItemFragmentFrame(): FrameLayout? = findViewById(R.id.gallery_item_fragment_frame)

    /** Whether an item browser is open over the screen. */
    fun isPhotoFragmentOpen() = verticalPagerIds.isNotEmpty()

    /** The zoom into the gallery frame, over the screen's content. */
    fun createZoomAnimation(): ZoomAnimation? {
        // Null when the layout has no gallery frame.
        val frame = getGalleryItemFragmentFrame() ?: return null
        return ZoomAnimation(frame, findViewById(android.R.id.content), Color.WHITE)
    }

    /** Back closes the topmost item browser, else the screen. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The topmost id is taken off first, even when there is no frame to close it in.
        val id = verticalPagerIds.removeLastOrNull()
        val frame = getGalleryItemFragmentFrame()
        // With no open browser or no frame, back goes to the default handling.
        if (id == null || frame == null) return super.onBackPressed()
        // commitNow, so the fragment is gone before its container view is removed.
        supportFragmentManager.findFragmentById(id)?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        frame.findViewById<android.view.View>(id)?.let(frame::removeView)
    }
}

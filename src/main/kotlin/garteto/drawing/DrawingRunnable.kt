package garteto.drawing

import android.widget.Toast
import com.renlenex.studio.R
import com.socialin.android.photo.draw.DrawingActivity

/** A step of the drawing screen: kind 0 shows the "more colours" tip once, and remembers that it was shown. */
class DrawingRunnable(private val activity: DrawingActivity, private val kind: Int) : Runnable {
    override fun run() {
        // Skipped on a finishing activity, so a late run shows no toast.
        if (kind != 0 || activity.isFinishing) return
        Toast.makeText(activity, R.string.draw_more_colors_tip, Toast.LENGTH_SHORT).show()
        // apply saves asynchronously, and the flag is kept across launches.
        activity.preferences.edit().putBoolean("more_color_tooltip_shown", true).apply()
        activity.moreColorTooltipVisible = false
    }
}

package garteto.blemishfix

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import androidx.lifecycle.Observer
import com.ixmebex.studio.impl.blemishFix.presentation.BlemishFixManualFragment
import com.ixmebex.studio.impl.blemishFix.presentation.BlemishFixManualViewModel
import com.ixmebex.studio.impl.common.DrawType
import com.renlenex.studio.R

/** At each scale, the manual page's surface takes [matrix] and shows [bitmap], where there is one. */
class ScaleDataBitmapObserver(private val matrix: Matrix, private val fragment: BlemishFixManualFragment, private val bitmap: Bitmap?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Does nothing while the fragment has no binding.
        val surface = fragment.viewBinding?.overlayDrawerView ?: return
        // The matrix is set on every change, even when there is no bitmap.
        surface.defaultMatrix = matrix
        // Without a bitmap, the draw type is left as it was.
        bitmap?.let {
            surface.drawerImage = it
            surface.drawType = DrawType.DRAWERS
        }
    }
}

/** At each scale, the size slider tells the spot's size in image pixels. */
class ScaleDataObserver(private val matrix: Matrix, private val fragment: BlemishFixManualFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The stored size is divided by the scale: 30 at scale 2 reads as 15. value must be a
        // Float, else the cast throws; a zero scale gives Infinity, which toInt turns into
        // Int.MAX_VALUE.
        val size = (fragment.getBlemishViewModel().savedStateHandle.get<Int>(BlemishFixManualViewModel.SIZE_KEY) ?: BlemishFixManualViewModel.DEFAULT_SIZE) / (value as Float)
        // toInt truncates, so 15.9 reads as 15.
        fragment.viewBinding?.seekBar?.contentDescription = fragment.getString(R.string.beautify_blemish_fix_spot_size, size.toInt())
    }
}

/** At each scale, the surface shows the healed image where [flag] is true, else the original (while the tool is busy). */
class ScaleDataFlagHandler(private val matrix: Matrix, private val kind: Int, private val fragment: BlemishFixManualFragment, private val flag: Boolean?) : (Any?) -> Unit {
    /**
     * Neither kind nor value is read.
     */
    override fun invoke(value: Any?) {
        val surface = fragment.viewBinding?.overlayDrawerView ?: return
        surface.defaultMatrix = matrix
        // Only an explicit false shows the original; null counts as true.
        surface.drawType = if (flag == false) DrawType.ORIGINAL else DrawType.DRAWERS
    }
}

/** The surface tells how many spots are healed. */
class ManualPointsHandler(private val fragment: BlemishFixManualFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Only PointF entries are counted. value must be a List, or the cast throws.
        val count = (value as List<*>).count { it is PointF }
        // count is passed twice: once to pick the plural form and once to fill it in.
        fragment.viewBinding?.overlayDrawerView?.contentDescription = fragment.resources.getQuantityString(R.plurals.beautify_blemish_fix_spots, count, count)
    }
}

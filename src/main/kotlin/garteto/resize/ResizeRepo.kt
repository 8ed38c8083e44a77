package garteto.resize

import android.graphics.Bitmap
import com.renlenex.picore.x.RXGPUSession

/** Brings a processed image back to the size of the image it was made from. */
class ResizeRepo {
    /**
     * Same size returns output itself; otherwise a filtered copy scaled to source's size.
     */
    fun resize(source: Bitmap, output: Bitmap, session: RXGPUSession): Bitmap =
        if (output.width == source.width && output.height == source.height) output else Bitmap.createScaledBitmap(output, source.width, source.height, true)
}

/*
 * Holds an offline tool's output image and, optionally, its source bitmap.
 */
package garteto.offlinetool

import android.graphics.Bitmap
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8

data class OfflineToolResult(
    val rxVirtualImage: RXVirtualImageARGB8,
    val sourceBitmap: Bitmap? = null
)

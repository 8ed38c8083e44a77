// Stand-in for the picture renderer's virtual RGBA image (the renderer is not rebuilt): an image value whose bitmap
// is set by what fills it, such as the frames of a surface.
package com.renlenex.picore.x.value.virtual

import android.graphics.Bitmap
import com.renlenex.picore.x.RXConstant

class RXVirtualImageRGBA8 : RXConstant<Bitmap?>(null)

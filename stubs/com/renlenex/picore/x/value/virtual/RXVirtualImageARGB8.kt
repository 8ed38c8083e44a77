// Stand-in for the native picture renderer's virtual ARGB image value (the renderer is not rebuilt): it holds the
// image as a plain bitmap.
package com.renlenex.picore.x.value.virtual

import android.graphics.Bitmap

class RXVirtualImageARGB8(val bitmap: Bitmap)

// Stand-in for the AppLovin SDK's image helper (an ad network, not rebuilt here): f shows a loaded bitmap.
package com.applovin.impl.sdk.utils

import android.graphics.Bitmap
import android.widget.ImageView

object ImageViewUtils {
    @JvmStatic
    fun f(sdk: com.applovin.impl.sdk.j?, bitmap: Bitmap?, view: ImageView?) {
        if (bitmap != null) view?.setImageBitmap(bitmap)
    }
}

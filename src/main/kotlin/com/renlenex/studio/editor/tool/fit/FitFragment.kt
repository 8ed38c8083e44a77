package com.renlenex.studio.editor.tool.fit

import androidx.fragment.app.Fragment
import com.renlenex.editor.domain.bitmap.interactor.BitmapLoader

/** The editor's fit tool. */
class FitFragment : Fragment() {
    val bitmapLoaderLazy: Lazy<BitmapLoader> = lazy { BitmapLoader() }
    val imageSettings = ImageSettings()

    /** The sizes that the tool's images keep to. */
    class ImageSettings(private val maxSize: Int = 2048) {
        /** The longest side of an image that the tool loads. */
        fun getMaxSize() = maxSize
    }
}

package com.renlenex.studio.editor.tool.fit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.editor.base.EditorFragment
import com.renlenex.editor.domain.bitmap.interactor.BitmapLoader
import com.renlenex.studio.editor.tools.templates.colors.ColorData

/** The fit tool: the colour around the fitted image; the photo picked for its background (request 222) becomes the background. */
open class FitFragment : EditorFragment() {
    /**
     * Made on first use, then reused.
     */
    val bitmapLoaderLazy: Lazy<BitmapLoader> = lazy { BitmapLoader() }
    /**
     * Longest side 2048 px unless another size is given.
     */
    val imageSettings = ImageSettings()
    var backgroundUri: Uri? = null
        private set
    /**
     * Scoped to this fragment; reading it before the fragment is attached throws.
     */
    private val model: FitViewModel by viewModels()

    fun getViewModel(): FitViewModel = model

    class FitViewModel : ViewModel() {
        val colorState = MutableLiveData<ColorData>()
        /** The mask picked in the strip, and whether the mask is on (any mode but 0). */
        val selectedIndex = MutableLiveData<Int>()
        val modeIndex = MutableLiveData<Int>()
        var itemHolder: garteto.items.ItemHolder? = null
    }

    /** The sizes that the tool's images keep to. */
    class ImageSettings(private val maxSize: Int = 2048) {
        /** The longest side of an image that the tool loads. */
        fun getMaxSize() = maxSize
    }

    @Deprecated("Results come through the activity result API")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request 222 changes the background; a cancelled pick keeps the old
        // one, and an OK result without data sets null.
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) backgroundUri = data?.data
    }
}

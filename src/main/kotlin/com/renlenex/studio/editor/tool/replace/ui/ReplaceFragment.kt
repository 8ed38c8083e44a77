package com.renlenex.studio.editor.tool.replace.ui

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.studio.editor.tool.replace.data.ReplaceItem
import com.renlenex.studio.editor.tool.replace.data.ReplaceItemType

/** The replace tool: the picked type and picture, and the tool that draws them. */
class ReplaceFragment : Fragment() {
    class ReplaceViewModel : ViewModel() {
        /**
         * Has no initial value, so observers get nothing until a type is set.
         */
        val selectedType = MutableLiveData<ReplaceItemType>()
        val selectedItem = MutableLiveData<ReplaceItem>()
    }

    private val model: ReplaceViewModel by viewModels()
    val replaceTool = ReplaceTool()

    fun viewModel() = model
}

/** A layer of the replace tool that holds one picture (and its key, when it has one). */
class TextureLayer {
    /**
     * Set only through setTexture, which replaces the picture and the key together.
     */
    var texture: Bitmap? = null
        private set
    var key: String? = null
        private set

    fun setTexture(bitmap: Bitmap, key: String? = null) {
        texture = bitmap
        // A call without a key clears the previous key.
        this.key = key
    }
}

/** Draws the replacement: one image layer per type, the background layer, and whether the mask must be made again. */
class ReplaceTool {
    class MaskState {
        var dirty = false
    }

    fun interface Listener {
        fun onUpdated()
    }

    /**
     * One layer for each type, made once.
     */
    val imageItems = ReplaceItemType.values().associateWith { TextureLayer() }
    val defaultItem = TextureLayer()
    val backgroundLayer = TextureLayer()
    val maskState = MaskState()
    var listener: Listener? = null
    var currentType = ReplaceItemType.SKY
        private set
    /**
     * Starts on defaultItem, which is none of imageItems.
     */
    var currentItem: TextureLayer = defaultItem
        private set

    fun selectMaskType(type: ReplaceItemType) {
        // Changes only the type; currentItem stays as it is.
        currentType = type
    }

    fun setCurrentItem(item: TextureLayer) {
        currentItem = item
    }
}

package garteto.editor

import garteto.state.ImageState

/** A tool's result handed to the editor: the image, and whether the top bar's toggle was on. */
class EditorResult(val image: ImageState) {
    /**
     * False until the tool sets it; the constructor leaves it off.
     */
    var isChecked: Boolean = false
}

package com.renlenex.create.selection.factory

import androidx.lifecycle.MutableLiveData

/** Loads the canvas effects; the face landmarks found are written to [landmarksPath]. */
class CanvasEffectLoader {
    /**
     * Holds no value until a path is set; observers get only the latest path.
     */
    val landmarksPath = MutableLiveData<String>()
}

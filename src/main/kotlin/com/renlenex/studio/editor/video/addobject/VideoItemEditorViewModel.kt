package com.renlenex.studio.editor.video.addobject

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The item editor's state: whether applying the item failed. */
class VideoItemEditorViewModel : ViewModel() {
    val applyFailed = MutableLiveData(false)

    fun onApplyFailed() {
        // postValue lets any thread report the failure. Nothing in this class sets the flag back
        // to false.
        applyFailed.postValue(true)
    }
}

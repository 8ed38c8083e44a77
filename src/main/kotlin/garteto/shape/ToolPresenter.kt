package garteto.shape

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import rensatix.tfarc.rotinom.MediaList

/** The shapes that a chooser offers; their source is not part of this program, so the list stays unloaded. */
class ToolPresenter : ViewModel() {
    /**
     * Holds null until a value is posted; it is exposed only as read-only LiveData.
     */
    val shapesLiveData: LiveData<MediaList> = MutableLiveData()
}

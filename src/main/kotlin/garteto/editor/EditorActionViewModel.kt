package garteto.editor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Tells a screen's parts that the editor is being opened (what is edited is the value). */
class EditorActionViewModel : ViewModel() {
    /**
     * New observers get the last value again, since LiveData replays it.
     */
    val startEditAction = MutableLiveData<Any?>()
}

package garteto.template

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import rensatix.tfarc.rotinom.FrameList

/** The templates that a chooser offers; their source is not part of this program, so the list stays unloaded. */
class TemplateViewModel : ViewModel() {
    /**
     * Exposed as read-only LiveData, so callers cannot post to it; its value stays null until set
     * here.
     */
    val liveData: LiveData<FrameList> = MutableLiveData()
}

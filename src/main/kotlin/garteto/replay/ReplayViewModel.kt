package garteto.replay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import rensatix.tfarc.rotinom.MediaList

/** The replays that a chooser offers; their source is not part of this program, so the list stays unloaded. */
class ReplayViewModel : ViewModel() {
    /**
     * Read-only outside; observers get nothing until a value is set.
     */
    val liveData: LiveData<MediaList> = MutableLiveData()
}

package garteto.font

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import rensatix.tfarc.rotinom.MediaList

/** The fonts that a chooser offers; their source is not part of this program, so the list stays unloaded. */
class SubscreenPresenter : ViewModel() {
    /**
     * This is read-only from outside and is never given a value here, so observers receive
     * nothing.
     */
    val fontsLiveData: LiveData<MediaList> = MutableLiveData()
}

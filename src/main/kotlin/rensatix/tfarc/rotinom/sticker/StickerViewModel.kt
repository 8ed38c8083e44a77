package rensatix.tfarc.rotinom.sticker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import rensatix.tfarc.rotinom.MediaList

/** The stickers that a chooser offers; their source is not part of this program, so the list stays unloaded. */
class StickerViewModel : ViewModel() {
    /**
     * Nothing in this class ever sets a value, so value stays null.
     */
    val liveData: LiveData<MediaList> = MutableLiveData()
}

package com.renlenex.videomusic

import androidx.lifecycle.ViewModel

/** The music chooser's state: the ids of the paid tracks that the user unlocked in this session. */
class MusicViewModel : ViewModel() {
    /**
     * Null ids are allowed. The set lasts only as long as this view model.
     */
    val unlockedIds = mutableSetOf<String?>()
}

package com.renlenex.studio.profile.viewmodel

import androidx.lifecycle.ViewModel

/** The profile's content tabs: whether images (not stickers) are picked. */
class ProfileContentViewModel : ViewModel() {
    /**
     * Starts on images. It lives in the view model, so it outlasts a rotation.
     */
    var isImageSelected = true
}

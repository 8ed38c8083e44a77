package com.renlenex.userProjects.internal.userFilesSpace

import androidx.lifecycle.ViewModel
import com.renlenex.userProjects.api.files.PageType
import garteto.user.UserState
import kotlinx.coroutines.flow.MutableStateFlow

/** The My Files tab's root: whether it asks the user to sign in or shows the files, and which page of them. */
class UserFilesSpaceViewModel(val userState: UserState) : ViewModel() {
    enum class State { AUTHORIZATION, MEDIA_CONTENT }

    /**
     * null until set, so neither sign-in nor the files is chosen yet.
     */
    val spaceState = MutableStateFlow<State?>(null)
    /**
     * The files page is the first one shown.
     */
    val currentScreen = MutableStateFlow(PageType.FILES)
}

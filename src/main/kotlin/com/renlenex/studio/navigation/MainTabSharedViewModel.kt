package com.renlenex.studio.navigation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The main tabs' selected tab, shared by the tab root and the screens in its tabs (null until one is selected). */
class MainTabSharedViewModel : ViewModel() {
    private val selected = MutableStateFlow<String?>(null)
    val selectedTab: StateFlow<String?> = selected

    fun selectTab(key: String) {
        // Selecting the same key twice emits nothing new, because a StateFlow drops values equal
        // to its current one.
        selected.value = key
    }
}

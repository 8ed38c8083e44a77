package com.ixmebex.studio.impl.common.aiToolsExecution.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The view model of a tool with auto/manual tabs: the chosen tab (kept across process death) and the tool's errors. */
abstract class AiToolsHolderViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    val selectedTab: LiveData<Int> = savedStateHandle.getLiveData(SELECTED_TAB_KEY)

    private val _errorEvent = MutableLiveData<Throwable>()
    val errorEvent: LiveData<Throwable> = _errorEvent

    fun selectTab(position: Int) {
        savedStateHandle[SELECTED_TAB_KEY] = position
    }

    protected fun postError(error: Throwable) {
        _errorEvent.value = error
    }

    companion object {
        const val SELECTED_TAB_KEY = "selected_tab_key"
    }
}

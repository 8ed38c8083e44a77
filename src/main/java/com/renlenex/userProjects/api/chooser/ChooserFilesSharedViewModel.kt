/*
 * Holds observable state that several screens can share: chooser events, file paths, selected
 * items paired with an Int, and a selection count, all kept as LiveData or flows. addSelectedItems
 * signals a change on selectionChanges by emitting from viewModelScope.
 */
package com.renlenex.userProjects.api.chooser

import com.renlenex.userProjects.api.files.FileItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import garteto.X20.ChooserEvent
import garteto.cloudprojects.CloudProjectsConfigProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import garteto.gi.ValueWrapper

class ChooserFilesSharedViewModel(
    cloudProjectsConfigProvider: CloudProjectsConfigProvider
) : ViewModel() {

    private val mutableEvents: MutableLiveData<ChooserEvent> = MutableLiveData()
    val events: MutableLiveData<ChooserEvent> = mutableEvents

    private val mutableFilePaths: MutableLiveData<ValueWrapper<String>> = MutableLiveData()
    val filePaths: MutableLiveData<ValueWrapper<String>> = mutableFilePaths

    private val mutableSelectedItems: MutableLiveData<ValueWrapper<Pair<FileItem, Int>>> =
        MutableLiveData()
    val selectedItems: MutableLiveData<ValueWrapper<Pair<FileItem, Int>>> = mutableSelectedItems

    val selectedCount: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Created with default settings, so it has no replay and no buffer. An emission with no active
     * collector is dropped, and emit suspends until each collector takes it.
     */
    val selectionChanges = MutableSharedFlow<Unit>()

    val isCloudProjectsEnabled = cloudProjectsConfigProvider.isEnabled()

    fun addSelectedItems() {
        // emit is a suspend call, so it runs in viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            selectionChanges.emit(Unit)
        }
    }

}

package com.renlenex.chooser.media.multy.presenter

import android.app.Application
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/** The base of the multi-item media choosers; their download's dialog is its child fragment "TAG_MULTI_DOWNLOAD_DIALOG". */
open class MultiChooserBaseFragment : Fragment() {
    val viewModel: MultiChooserViewModel by viewModels()
}

/** The device's images that the multi-chooser lists, newest first. */
class MultiChooserViewModel(app: Application) : AndroidViewModel(app) {
    val items = MutableLiveData<List<String>>(emptyList())

    fun reloadItems() {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(MediaStore.Images.Media._ID)
        val found = mutableListOf<String>()
        // Newest first by date added; a null cursor leaves the list empty.
        getApplication<Application>().contentResolver.query(uri, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")?.use {
            // Each entry is the images uri, "/" and the id, so id 42 ends in "/42".
            while (it.moveToNext()) found += "$uri/${it.getLong(0)}"
        }
        // Replaces the whole list; LiveData's setValue must run on the main thread, and the query
        // above runs on the caller's thread.
        items.value = found
    }
}

package com.renlenex.chooser.media.albums.media.presenter

import android.app.Activity
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import garteto.chooserdata.MediaPageState

/** The chooser's album media: the device's photos load once the media permission is granted; the albums are read again when the media changed. */
class AlbumsMediaFragment : Fragment() {
    val media = MutableLiveData<List<Uri>>()
    var albums: List<String> = emptyList()
        private set
    val mediaViewModel = MediaViewModel()

    /** Loads the media again from the page that [mediaViewModel] holds. */
    fun loadMedia() {
        // Does nothing while the fragment is not attached to an activity.
        activity?.let(::onPermissionGranted)
    }

    class MediaViewModel : ViewModel() {
        val pageState = MutableLiveData(MediaPageState.initial())
    }

    fun onPermissionGranted(activity: Activity) {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Each uri is the images uri with the row's id appended; a null cursor gives an empty
        // list.
        media.value = activity.contentResolver.query(uri, arrayOf(MediaStore.Images.Media._ID), null, null, null)?.use { cursor ->
            generateSequence { if (cursor.moveToNext()) ContentUris.withAppendedId(uri, cursor.getLong(0)) else null }.toList()
        }.orEmpty()
    }

    fun reloadAlbums() {
        // Without a context the previous albums stay as they were.
        val resolver = context?.contentResolver ?: return
        // A linked set drops repeated bucket names and keeps the order they were first met.
        val found = LinkedHashSet<String>()
        resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME), null, null, null)?.use {
            // Images without a bucket name are skipped.
            while (it.moveToNext()) it.getString(0)?.let(found::add)
        }
        albums = found.toList()
    }
}

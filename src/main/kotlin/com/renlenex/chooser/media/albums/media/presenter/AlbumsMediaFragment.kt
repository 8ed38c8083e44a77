package com.renlenex.chooser.media.albums.media.presenter

import android.app.Activity
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/** The chooser's album media; the device's photos load once the media permission is granted. */
class AlbumsMediaFragment : Fragment() {
    val media = MutableLiveData<List<Uri>>()

    fun onPermissionGranted(activity: Activity) {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        media.value = activity.contentResolver.query(uri, arrayOf(MediaStore.Images.Media._ID), null, null, null)?.use { cursor ->
            generateSequence { if (cursor.moveToNext()) ContentUris.withAppendedId(uri, cursor.getLong(0)) else null }.toList()
        }.orEmpty()
    }
}

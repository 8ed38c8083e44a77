package com.renlenex.chooser.media.albums.media.presenter

import android.provider.MediaStore
import androidx.fragment.app.Fragment

/** The device's albums in the chooser, read again when the media changed. */
class AlbumsMediaFragment : Fragment() {
    var albums: List<String> = emptyList()
        private set

    fun reloadAlbums() {
        val resolver = context?.contentResolver ?: return
        val found = LinkedHashSet<String>()
        resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME), null, null, null)?.use {
            while (it.moveToNext()) it.getString(0)?.let(found::add)
        }
        albums = found.toList()
    }
}

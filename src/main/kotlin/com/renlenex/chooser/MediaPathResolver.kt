package com.renlenex.chooser

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** The file path behind a picked media uri: a file uri's own path, or the media store's data column. */
object MediaPathResolver {
    @JvmStatic
    fun getFilePath(context: Context, uri: Uri): String? = when (uri.scheme) {
        // A file uri's own path is the file path; nothing is queried.
        ContentResolver.SCHEME_FILE -> uri.path
        // A failed query gives null instead of throwing, and so does an empty cursor.
        ContentResolver.SCHEME_CONTENT -> runCatching {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        }.getOrNull()
        else -> null
    }
}

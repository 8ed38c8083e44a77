package com.renlenex.chooser

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A media item that the chooser handed back: its id and where it is. */
@Parcelize
data class MediaItemLoaded(val id: String, val path: String?) : Parcelable

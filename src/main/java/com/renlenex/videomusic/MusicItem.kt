/*
 * Holds one track's metadata, its source and where it was selected from, and is Serializable so it
 * can be written with Java serialization.
 */
package com.renlenex.videomusic

import java.io.Serializable

/**
 * For example, the mimeType default turns "x/song.mp3" into "mp3", and a URL with no dot is kept
 * whole because lastIndexOf returns -1.
 */
data class MusicItem(
    val artist: String?,
    val audioUrl: String?,
    val coverUrl: String?,
    val duration: Double?,
    val id: String?,
    val lyrics: String?,
    val title: String?,
    val isPaid: Boolean? = true,
    var selectedFromTag: String? = null,
    var selectedFromProvider: String? = null,
    // Falls back to the extension of the audio URL
    val mimeType: String = audioUrl?.run { substring(lastIndexOf(".") + 1) } ?: "",
    val localFile: Boolean = false,
    val addedFromReplace: Boolean = false,
    val category: String? = null
) : Serializable

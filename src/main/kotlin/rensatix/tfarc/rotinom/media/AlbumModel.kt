package rensatix.tfarc.rotinom.media

import java.io.Serializable

/** A device album (a folder of media). */
data class AlbumModel(val id: String, val name: String) : Serializable

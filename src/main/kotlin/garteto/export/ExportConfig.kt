package garteto.export

import android.media.MediaFormat
import java.io.File

/** What an export writes: the [file], the video's format, its length in ms, and the sound's format. */
data class ExportConfig(val file: File, val videoFormat: MediaFormat, val duration: Long, val audioFormat: MediaFormat)

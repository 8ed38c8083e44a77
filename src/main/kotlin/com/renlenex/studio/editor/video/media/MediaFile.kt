package com.renlenex.studio.editor.video.media

import android.media.MediaExtractor
import android.media.MediaFormat
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A media file and the formats of its tracks. */
class MediaFile(val path: String, private val tracks: List<MediaFormat>) {
    /**
     * Tracks without a MIME type are left out.
     */
    fun audioTracks(): List<MediaFormat> = tracks.filter { it.getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true }

    companion object {
        /** Reads the tracks of the file at [path] off the main thread; a file that can't be read has none. */
        suspend fun load(path: String): MediaFile = withContext(Dispatchers.IO) {
            val extractor = MediaExtractor()
            try {
                extractor.setDataSource(path)
                // All formats are read here, before finally releases the extractor.
                MediaFile(path, (0 until extractor.trackCount).map(extractor::getTrackFormat))
            } catch (e: IOException) {
                MediaFile(path, emptyList())
            } finally {
                // Runs on success and on IOException alike, so the native extractor is never kept.
                extractor.release()
            }
        }
    }
}

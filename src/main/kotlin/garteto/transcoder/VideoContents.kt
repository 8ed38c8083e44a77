package garteto.transcoder

import android.util.SizeF

/** A video clip's contents: its file, its length and size, its sound level, and where it starts in its file. */
class VideoContents(path: String, private var length: Time, val size: SizeF, val volume: Float, val muted: Boolean) :
    garteto.fH.VideoContents(path) {
    /**
     * Zero until setTrimStart, so a clip plays from the start of its file.
     */
    private var trim = Time()

    fun path(): String = path.orEmpty()

    fun trimStart(): Time = trim

    fun setTrimStart(time: Time) {
        trim = time
    }

    /**
     * The length given at construction until setDuration replaces it.
     */
    fun duration(): Time = length

    fun setDuration(time: Time) {
        length = time
    }
}

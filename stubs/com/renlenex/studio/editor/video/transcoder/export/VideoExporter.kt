package com.renlenex.studio.editor.video.transcoder.export

import android.content.Context
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.picore.x.RXGPUSession
import garteto.export.ExportConfig
import garteto.fH.VideoContents

/**
 * Stand-in for the device's video encoder and muxer (MediaCodec/MediaMuxer, not on the JVM). It writes the export as
 * plain text to the config's file: a header line `<mime> <width>x<height> <fps> fps <duration> ms`, one line a layer
 * `layer <start ms> <duration ms> <path>`, one line a frame `frame <n> <time ms> <index of the top layer shown, -1 none>`,
 * and `audio <path> <trim ms> <start ms> <duration ms> <looping>` for each sound track added. It reports the progress
 * after each frame, on its own thread, and the end once the frames are written and, when the layers hold video, the
 * sound track of the config's audio format is in.
 */
class VideoExporter(
    context: Context,
    private val layers: List<Layer>,
    private val config: ExportConfig,
    private val listener: Listener,
    session: RXGPUSession
) {
    interface Listener {
        fun onProgress(progress: Float)
        fun onFinished()
    }

    private val thread = HandlerThread("VideoExporter").apply { start() }
    val handler = Handler(thread.looper)

    @Volatile
    private var released = false

    /** Touched on the exporter's thread only: whether the frames are written, and the sound tracks still to write. */
    private var framesWritten = false
    private val soundTracks = ArrayList<String>()
    private var soundExpected = layers.any { it.contents is VideoContents }

    fun start() {
        val format = config.videoFormat
        val fps = format.getInteger(MediaFormat.KEY_FRAME_RATE)
        val frames = (config.duration * fps / 1000).toInt()
        config.file.parentFile?.mkdirs()
        config.file.printWriter().use { out ->
            out.println("${format.getString(MediaFormat.KEY_MIME)} ${format.getInteger(MediaFormat.KEY_WIDTH)}x${format.getInteger(MediaFormat.KEY_HEIGHT)} $fps fps ${config.duration} ms")
            layers.forEach { out.println("layer ${it.startTime().value} ${it.duration().value} ${(it.contents as? VideoContents)?.path}") }
            for (frame in 0 until frames) {
                if (released) return
                val time = frame * 1000L / fps
                out.println("frame $frame $time ${layers.indexOfFirst { time >= it.startTime().value && time < it.time.value }}")
                listener.onProgress((frame + 1f) / frames)
            }
        }
        framesWritten = true
        finishWhenDone()
    }

    fun addAudioTrack(path: String, format: MediaFormat, trimStart: Long, startTime: Long, duration: Long, setLooping: Boolean = false) {
        handler.post {
            soundTracks += "audio $path $trimStart $startTime $duration $setLooping\n"
            soundExpected = false
            finishWhenDone()
        }
    }

    /** Writes the sound tracks after the frames and reports the end, once both are in. */
    private fun finishWhenDone() {
        if (released || !framesWritten || soundExpected) return
        soundTracks.forEach { config.file.appendText(it) }
        soundTracks.clear()
        listener.onFinished()
    }

    fun release() {
        released = true
        thread.quitSafely()
    }
}

package com.renlenex.studio.editor.video.music

import android.media.MediaFormat
import androidx.lifecycle.LifecycleCoroutineScope

/**
 * Stand-in for the device's audio decoder and encoder that mix the [sources]' sound into one AAC track (MediaCodec,
 * not on the JVM): it gives the mixed track's format and reports its work done; the sound itself is not mixed.
 */
class AudioMixer(val sources: List<String>) {
    val format: MediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2)

    /** Mixes the sound, telling [onProgress] how far it is, from 0 to 1: with nothing mixed here, it is done at once. */
    fun mix(onProgress: (Float) -> Unit) = onProgress(1f)

    fun release(scope: LifecycleCoroutineScope) = Unit
}

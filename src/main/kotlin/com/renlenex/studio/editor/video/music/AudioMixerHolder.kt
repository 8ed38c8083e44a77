package com.renlenex.studio.editor.video.music

import android.content.Context
import android.media.MediaFormat
import com.renlenex.media.transcoder.model.Layer
import garteto.transcoder.VideoContents
import kotlinx.coroutines.CoroutineScope

/** Holds the mixer of an export's sound. */
class AudioMixerHolder {
    var audioMixer: AudioMixer? = null

    /** Mixes the sound of the video clips among [layers], telling [onProgress] how far it is; gives the format of the mixed sound. */
    suspend fun prepare(context: Context, layers: List<Layer>, scope: CoroutineScope, onProgress: (Float) -> Unit): MediaFormat {
        // Only layers whose contents are VideoContents with a path are mixed; all others are
        // skipped.
        val mixer = AudioMixer(layers.mapNotNull { (it.contents() as? VideoContents)?.path() })
        // Held before mixing starts, so the mixer can be reached while it runs.
        audioMixer = mixer
        mixer.mix(onProgress)
        return mixer.format
    }
}

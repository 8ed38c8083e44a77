package com.renlenex.studio.editor.video.music

import android.content.Context
import android.media.MediaFormat
import com.renlenex.media.transcoder.model.Layer
import garteto.transcoder.VideoContents
import kotlinx.coroutines.CoroutineScope

/** Holds the mixer of an export's sound. */
class AudioMixerHolder {
    var audioMixer: AudioMixer? = null

    /** A mixer of the sound of the video clips among [layers]; gives the format of the mixed sound. */
    suspend fun prepare(context: Context, layers: List<Layer>, scope: CoroutineScope): MediaFormat {
        val mixer = AudioMixer(layers.mapNotNull { (it.contents() as? VideoContents)?.path() })
        audioMixer = mixer
        return mixer.format
    }
}

package com.renlenex.studio.editor.video.transcoder.export

import android.graphics.Bitmap
import android.media.MediaCodec

/** Decodes one row (track) of a video export: its [videoDecoder] and the frame it last decoded. */
class RowDecoder(val videoDecoder: VideoDecoder) {
    val decoderDataHolder = DecoderDataHolder()
}

/** A video decoder over a [MediaCodec]: dispose stops it, release frees it. */
class VideoDecoder(private val codec: MediaCodec) {
    /**
     * After stop the codec can be configured again; only release frees it.
     */
    fun dispose() = codec.stop()

    fun release() = codec.release()
}

class DecoderDataHolder(var frame: Bitmap? = null)

package garteto.timeline

import com.renlenex.media.transcoder.model.Layer
import garteto.transcoder.Time

object TimeUtils {
    /** Where [layer] starts on the project's timeline. */
    @JvmStatic
    fun getLayerStart(layer: Layer): Time = layer.startTime()
}

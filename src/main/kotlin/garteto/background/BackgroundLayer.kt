package garteto.background

import com.renlenex.media.transcoder.model.Layer
import garteto.fH.VideoContents
import garteto.transcoder.Time

/** The backdrop of a video clip: the clip's own video [path] behind it for [duration], at [alpha], under the clip's [id]. */
fun createBackgroundLayer(path: String, duration: Time, id: String, alpha: Float): Layer {
    // Copied to a local, since inside the object, id would name the overriding property itself.
    val clipId = id
    return object : Layer(VideoContents(path)) {
        override val id: String = clipId
    }.apply {
        layerOpacity = alpha
        setDuration(duration)
    }
}

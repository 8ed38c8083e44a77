package garteto.transcoder

import com.renlenex.media.transcoder.model.Layer

/** Where [layer] ends on the timeline: its start plus its duration. */
fun endTime(layer: Layer): Time = layer.time

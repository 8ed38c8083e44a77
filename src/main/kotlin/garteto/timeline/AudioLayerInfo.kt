package garteto.timeline

/** The sound of a clip of the video project: its file, from where in it, and how loud. */
data class AudioLayerInfo(val path: String, val trimStartMs: Long = 0L, val volume: Float = 1f)

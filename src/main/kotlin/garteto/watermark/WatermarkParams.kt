package garteto.watermark

/** How the watermark shows over the video: its [opacity] (0 to 1). */
class WatermarkParams(val opacity: Float = 1f)

package garteto.layerdata

/** A colour of a layer document: 0–255 channels and alpha 0–1. */
data class ArgbColor(val red: Int, val green: Int, val blue: Int, val alpha: Float)

/** A linear gradient of a layer document: its colours along [angle] degrees. */
data class GradientData(val colors: List<ArgbColor>, val angle: Double)

/** Where a layer's resource came from in the app's content. */
data class ResourceSource(
    val id: String?,
    val type: String?,
    val category: String?,
    val name: String?,
    val isPremium: Boolean,
    val previewUrl: String?,
)

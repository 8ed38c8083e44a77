package garteto.layermapping

import android.graphics.Color
import com.renlenex.studio.editor.tools.addobjects.shape.GradientViewData
import garteto.layerdata.ArgbColor
import garteto.layerdata.GradientData

/**
 * E.g. 0x80FF0000 gives red 255, green 0, blue 0 and alpha about 0.502. parseColor throws
 * IllegalArgumentException on a malformed colour.
 */
object GradientMapper {
    /** A shown gradient ("#AARRGGBB" colours) as a layer document keeps it. */
    @JvmStatic
    fun map(gradient: GradientViewData): GradientData = GradientData(
        gradient.colors.map { argbColor(Color.parseColor(it)) },
        gradient.angle.toDouble(),
    )

    /** An Android ARGB int as 0–255 channels and alpha 0–1. */
    @JvmStatic
    fun argbColor(argb: Int) = ArgbColor(argb shr 16 and 0xFF, argb shr 8 and 0xFF, argb and 0xFF, (argb shr 24 and 0xFF) / 255f)
}

package garteto.mappers

import android.graphics.Color
import com.renlenex.studio.editor.tools.addobjects.shape.GradientViewData
import garteto.device.DeviceUtils
import garteto.layerdata.GradientData
import kotlin.math.roundToInt

/**
 * Alpha is stored as a fraction: 0.5 becomes round(127.5) = 128; red, green and blue go in as they
 * are.
 */
object GradientViewDataMapper {
    /** A saved gradient as the shape tool shows it ("#AARRGGBB" colours). */
    @JvmStatic
    fun map(gradient: GradientData): GradientViewData = GradientViewData(
        gradient.colors.map { DeviceUtils.toHexColor(Color.argb((it.alpha * 255).roundToInt(), it.red, it.green, it.blue)) },
        gradient.angle.toFloat(),
    )
}

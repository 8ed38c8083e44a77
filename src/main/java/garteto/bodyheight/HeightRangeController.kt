/*
 * Converts between a body-height stretch slider and pixel geometry for an image baseHeight pixels
 * tall. Slider steps scale linearly to stretch fractions through stepRatio and its inverse. Two
 * guide lines are stored as fractions of baseHeight. getLineYPositions turns them into pixels on a
 * stretched canvas, getLineRange turns pixels back into fractions, and convertToPixels gives the
 * stretched height.
 */
package garteto.bodyheight

import androidx.lifecycle.SavedStateHandle
import garteto.beautifyconfig.BeautifyToolConfig
import garteto.fxparameter.maxValueInFloat
import garteto.fxparameter.minValueInFloat
import garteto.fxparameter.value
import garteto.heightparameters.HeightParameters
import garteto.savedstate.savedStateProperty
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

internal class HeightRangeController(
    savedStateHandle: SavedStateHandle,
    private val heightParameters: HeightParameters,
    private val baseHeight: Int,
    heightParameterConfig: BeautifyToolConfig.HeightParameterConfig
) {

    private val zeroToOneRange: ClosedFloatingPointRange<Float> = 0f..1f
    internal val oneToNinetyNineRange: ClosedFloatingPointRange<Float> = 1f..99f
    private val minStretch: Float = -heightParameterConfig.stretchLimit
    private val maxStretch: Float = heightParameterConfig.stretchLimit
    /**
     * Throws IllegalStateException at construction if the amount parameter has no minimum or
     * maximum.
     */
    private val valueRange: IntRange = IntRange(
        (heightParameters.amount.minValueInFloat()
            ?: throw IllegalStateException("Parameter does not support min value")).toInt(),
        (heightParameters.amount.maxValueInFloat()
            ?: throw IllegalStateException("Parameter does not support max value")).toInt()
    )
    internal var currentRange = valueRange
    /**
     * With valueRange.last 100 and stretchLimit 0.5, this is 200 steps per unit of stretch, and
     * inverseStepRatio is 0.005.
     */
    private val stepRatio: Float = valueRange.last / maxStretch
    private val inverseStepRatio: Float = maxStretch / valueRange.last

    /**
     * This is a fraction of baseHeight: stretchLimit 0.5, baseHeight 1000 and minHeight 400 give
     * max(490, 400) / 1000 = 0.49, and upperBound mirrors this.
     */
    val lowerBound: Float = max(
        (minStretch + 0.99f) * baseHeight,
        min(heightParameterConfig.minHeight, baseHeight.toFloat())
    ) / baseHeight

    val upperBound: Float = min(
        (maxStretch + 1.01f) * baseHeight,
        max(heightParameterConfig.maxHeight, baseHeight.toFloat())
    ) / baseHeight

    /**
     * Kept in the SavedStateHandle under these keys, defaulting to 0.25 and 0.75.
     */
    internal var topLineYPercent: Float by savedStateProperty(savedStateHandle, "topLineYPercent", 0.25f)
    internal var bottomLineYPercent: Float by savedStateProperty(savedStateHandle, "bottomLineYPercent", 0.75f)

    /**
     * Converts percent value to slider step
     * @param value value which will be converted to slider step
     * @param diff divisor of the value, 1 is used when it is zero
     */
    internal fun percentToStep(
        value: Float,
        diff: Float = 1f
    ) = ((value - 1) / (diff.takeIf { it != 0f } ?: 1f) * stepRatio).roundToInt()

    /**
     * Returns top and bottom line positions in pixels
     * @return Y positions of line in pixels
     */
    internal fun getLineYPositions(
        totalHeight: Int,
    ): Pair<Float, Float> {
        val topLineYCenterPercent = topLineYPercent
        val topLineYCenter = topLineYCenterPercent * baseHeight
        val bottomLineYCenterPercent = bottomLineYPercent
        val bottomLineYCenter = bottomLineYCenterPercent * baseHeight
        // The bottom line keeps its distance to the image bottom: bottom fraction 0.75, baseHeight
        // 1000 and totalHeight 1200 give 950.
        val endY = totalHeight - (baseHeight - bottomLineYCenter)
        return Pair(topLineYCenter, endY)
    }

    /**
     * Returns top and bottom line positions in percent
     * @return Y positions of line in percent
     */
    internal fun getLineRange(
        topY: Float,
        bottomY: Float,
        totalHeight: Int = 0
    ): Pair<Float, Float> {
        // Replaces each fraction with 0 when baseHeight is zero.
        val coerceZero: (Float) -> Float = { percent -> if (baseHeight == 0) 0f else percent }
        val topPercent = coerceZero(topY / baseHeight)
        // Inverse of getLineYPositions: bottomY 950, totalHeight 1200 and baseHeight 1000 give
        // 0.75.
        val bottomPercent =
            coerceZero((baseHeight - (totalHeight - bottomY)) / baseHeight)
        val topLineYCenter: Float = topPercent.coerceIn(zeroToOneRange)
        val bottomLineYCenter: Float = bottomPercent.coerceIn(zeroToOneRange)
        return Pair(topLineYCenter, bottomLineYCenter)
    }

    /**
     * Converts stretch value to pixels according to specified parameters
     * @param value value which will be converted
     * @return converted value in pixels
     */
    internal fun convertToPixels(value: Int?): Int {
        // Explicit values are clamped to the stretch limits, but the stored amount is not.
        // checkNotNull throws when a parameter value is not a Number.
        val actualValue = if (value != null) {
            (value * inverseStepRatio).coerceIn(minStretch..maxStretch)
        } else {
            checkNotNull((heightParameters.amount.value as? Number)?.toInt()) * inverseStepRatio
        }
        val top = checkNotNull((heightParameters.start.value as? Number)?.toFloat()) * 0.01f
        val bottom = checkNotNull((heightParameters.end.value as? Number)?.toFloat()) * 0.01f
        // Only the band between start and end stretches: start 25, end 75, stretch 0.2 and
        // baseHeight 1000 give (0.5 * 0.2 + 1) * 1000 = 1100.
        return (((bottom - top) * actualValue + 1f) * baseHeight).toInt()
    }
}

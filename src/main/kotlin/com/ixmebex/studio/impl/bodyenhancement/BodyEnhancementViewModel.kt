package com.ixmebex.studio.impl.bodyenhancement

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixmebex.studio.impl.common.drawers.BodyHeightDrawer.StretchLimitationState
import com.renlenex.studio.R
import garteto.beautifyconfig.BeautifyToolConfig
import garteto.bodyheight.HeightRangeController
import garteto.fxparameter.FxParameter
import garteto.fxparameter.value
import garteto.heightparameters.HeightParameters
import garteto.savedstate.savedStateProperty

/** The body height tool: the part of the image between two lines is stretched by a slider, within the tool's limits. */
class BodyEnhancementViewModel(val savedStateHandle: SavedStateHandle, val limitationTexts: LimitationTexts) : ViewModel() {
    private var source: Bitmap? = null
    private var controller: HeightRangeController? = null

    /** The slider's stretch, from -[MAX_STEP] to [MAX_STEP]. */
    var step: Int by savedStateProperty(savedStateHandle, "body_height_step", 0)

    private val _limitationMessage = MutableLiveData<String>()
    val limitationMessage: LiveData<String> = _limitationMessage

    fun showLimitationMessage(text: String) {
        _limitationMessage.value = text
    }

    fun setSource(image: Bitmap) {
        source = image
        // The step is held between -MAX_STEP and MAX_STEP. The lines' positions are percents from
        // 0 to 100.
        val parameters = HeightParameters(FxParameter(step, -MAX_STEP.toFloat(), MAX_STEP.toFloat()), FxParameter(null, 0f, 100f), FxParameter(null, 0f, 100f))
        controller = HeightRangeController(savedStateHandle, parameters, image.height, CONFIG).also {
            // For example, a topLineYPercent of 0.3 gives a start of 30.
            parameters.start.value = it.topLineYPercent * 100
            parameters.end.value = it.bottomLineYPercent * 100
        }
    }

    /** The image height that the current step gives, kept within the tool's bounds, and the bound that it met. */
    fun stretchedHeight(): Pair<Int, StretchLimitationState> {
        // setSource must run first. Otherwise checkNotNull throws IllegalStateException.
        val range = checkNotNull(controller)
        val base = checkNotNull(source).height
        val height = range.convertToPixels(step)
        return when {
            // The bounds are factors of the source height. For example, an upperBound of 1.5 on
            // 1000 px caps the height at 1500.
            height > range.upperBound * base -> (range.upperBound * base).toInt() to StretchLimitationState.Max
            height < range.lowerBound * base -> (range.lowerBound * base).toInt() to StretchLimitationState.Min
            else -> height to StretchLimitationState.Normal
        }
    }

    /** The image with the part between the lines stretched to the current height. */
    fun render(): Bitmap {
        val image = checkNotNull(source)
        val range = checkNotNull(controller)
        val height = stretchedHeight().first
        val top = (range.topLineYPercent * image.height).toInt()
        val bottom = (range.bottomLineYPercent * image.height).toInt()
        // The bottom line moves by the change in height. For example, a 1000 px image with lines
        // at 300 and 700, stretched to 1200, gives 900, so the 400 px middle is drawn into 600 px.
        val stretchedBottom = bottom + height - image.height
        val result = Bitmap.createBitmap(image.width, height, Bitmap.Config.ARGB_8888)
        // Filtering smooths the scaled middle band.
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        Canvas(result).apply {
            // The part above the top line is copied as it is, the middle is scaled, and the part
            // below is copied unscaled and shifted down.
            drawBitmap(image, Rect(0, 0, image.width, top), Rect(0, 0, image.width, top), paint)
            drawBitmap(image, Rect(0, top, image.width, bottom), Rect(0, top, image.width, stretchedBottom), paint)
            drawBitmap(image, Rect(0, bottom, image.width, image.height), Rect(0, stretchedBottom, image.width, height), paint)
        }
        return result
    }

    /** The messages shown when a stretch reaches a limit. */
    class LimitationTexts(private val context: Context) {
        fun bodyHeight() = BodyHeightTexts()

        inner class BodyHeightTexts {
            fun maxLimit(): String = context.getString(R.string.beautify_body_height_max)

            fun minLimit(): String = context.getString(R.string.beautify_body_height_min)
        }
    }

    companion object {
        const val MAX_STEP = 100
        /** Half the part between the lines at most, and images of at most 4096 px in height. */
        val CONFIG = BeautifyToolConfig.HeightParameterConfig(0.5f, 0f, 4096f)
    }
}

package com.ixmebex.studio.impl.faceFix.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Size
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixmebex.studio.impl.common.presentation.SessionTimer
import com.renlenex.picore.rendering.SmoothRenderer
import garteto.V4.DrawerController
import garteto.imaging.ImageSizeCalculator
import garteto.o5.FadeDrawerData

/**
 * The face fix brush: its settings (kept across process death), the brushed mask, and the fixed image: the image fully
 * smoothed under the mask, faded over the image by the Fix amount through the fade drawer.
 */
class FaceFixViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    val sessionTimer = SessionTimer()
    val zoomProvider = ZoomProvider()
    val drawerController = DrawerController(null)
    val progress = garteto.loading.LoadingState()
    private var source: Bitmap? = null
    private var mask: Bitmap? = null
    private var fadeStale = true

    /**
     * Defaults apply until the first setBrushSettings. After that the saved copy wins, also after
     * process death.
     */
    fun brushSettings(): FaceFix = savedStateHandle[STATE_KEY] ?: FaceFix(false, false, null, DEFAULT_SIZE, DEFAULT_OPACITY, DEFAULT_HARDNESS, DEFAULT_FIX)

    fun setBrushSettings(settings: FaceFix) {
        savedStateHandle[STATE_KEY] = settings
    }

    fun brushState(): Map<String, Any?> = brushSettings().let { mapOf("brush_used" to it.isBrushUsed, "auto_cut_used" to it.isAutoCutUsed) }

    fun setSource(image: Bitmap) {
        source = image
        val size = ImageSizeCalculator.calculate(Size(image.width, image.height), MASK_SIDE)
        // A new mask is made only when the width changes. Otherwise earlier brushing stays in it.
        if (mask?.width != size.width) mask = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        fadeStale = true
        // E.g. if the mask came out 1024 wide for a 4096-wide image, scale is 4.
        zoomProvider.scale = image.width.toFloat() / size.width
    }

    /** Brushes the spot ([x], [y]) of the image, in image pixels, into the mask; the brush size is percent of a tenth of the image. */
    fun brush(x: Float, y: Float) {
        val mask = checkNotNull(mask)
        val scale = zoomProvider.scale
        // E.g. size 50 on a 1024-wide mask: 50 / 100 * 1024 / 10 = 51.2 mask pixels.
        val radius = brushSettings().size / 100f * mask.width / 10
        // Opacity 0..100 maps to alpha 0..255, so 100 gives 255.
        Canvas(mask).drawCircle(x / scale, y / scale, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply { alpha = brushSettings().opacity * 255 / 100 })
        // Written only once, so the saved state isn't rewritten on every touch move.
        if (!brushSettings().isBrushUsed) setBrushSettings(brushSettings().copy(isBrushUsed = true))
        fadeStale = true
    }

    fun preview(): Bitmap {
        val image = checkNotNull(source)
        // The full smoothing is redone only after the source or mask changed. A Fix change alone
        // only refades.
        if (fadeStale) {
            // The mask is scaled up to the image so the smoothing follows the brushed spots.
            val fixed = SmoothRenderer.render(image, FULL_FIX, Bitmap.createScaledBitmap(checkNotNull(mask), image.width, image.height, true))
            drawerController.setFadeData(FadeDrawerData(brushSettings().fix, image, fixed))
            fadeStale = false
        }
        drawerController.setFadeOpacity(brushSettings().fix)
        return checkNotNull(drawerController.buildFadeBitmap()).bitmap
    }

    /** The applied settings are kept as the tool's last ones. */
    fun onApply() {
        savedStateHandle[APPLIED_KEY] = brushSettings()
    }

    /** How much larger the image is than the mask that the brush draws into. */
    class ZoomProvider {
        var scale = 1f

        fun zoomState() = ZoomState(scale)
    }

    class ZoomState(val scale: Float)

    companion object {
        const val STATE_KEY = "face_fix_key"
        const val APPLIED_KEY = "face_fix_applied_key"
        const val MASK_SIDE = 1024
        const val DEFAULT_SIZE = 50
        const val DEFAULT_OPACITY = 100
        const val DEFAULT_HARDNESS = 100
        const val DEFAULT_FIX = 70
        const val FULL_FIX = 100
    }
}

/*
 * Keeps an image editor's overlay states keyed by drawer type and announces changes through
 * optional LiveData channels. setFadeData registers or updates the fade drawer, then publishes the
 * whole map and a fade update. setFadeOpacity and face contour callbacks change the stored drawers
 * in place and post updates. buildFadeBitmap composites the stored fade overlay onto its base
 * bitmap.
 */
package garteto.V4

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.ixmebex.studio.impl.common.drawers.DrawerType
import garteto.O4.OverlayState
import garteto.livedata.SessionLiveData
import garteto.bitmap.BitmapResult
import androidx.lifecycle.MutableLiveData as p
import garteto.o5.FaceContourDrawer
import garteto.o5.FaceContourListener
import garteto.o5.FadeDrawerData

class DrawerController(
    val drawersData: p<MutableMap<DrawerType, OverlayState>>?,
    val onFadeUpdate: SessionLiveData<Unit>? = null,
    val onFaceContourUpdate: SessionLiveData<Int>? = null,
    val onFadeDone: SessionLiveData<Unit>? = null,
    val onFadeReset: SessionLiveData<Unit>? = null,
) : FaceContourListener {

    /**
     * Keeps drawers in insertion order, and this same map instance is handed to drawersData.
     */
    val drawers = linkedMapOf<DrawerType, OverlayState>()

    // Draws the fade overlay over a copy of the base bitmap at the current opacity.
    fun buildFadeBitmap(): BitmapResult? {
        val fadeDrawer: FadeDrawerData = drawers[DrawerType.FADE]?.drawer as? FadeDrawerData ?: return null
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // Opacity is a percentage mapped onto the 0–255 alpha range with integer division. For
        // example, 50 gives 50 * 255 / 100 = 127.
        paint.alpha = fadeDrawer.opacity * 255 / 100
        val baseMap = fadeDrawer.baseBitmap ?: return null
        // The output matches the base bitmap's size and config. The overlay is drawn unscaled at
        // the origin, and if there is no overlay the result is a plain copy of the base.
        val finalBitmap = Bitmap.createBitmap(baseMap.width, baseMap.height, baseMap.config)
        val canvas = Canvas(finalBitmap)
        canvas.drawBitmap(baseMap, 0f, 0f, null)
        fadeDrawer.overlayBitmap?.let { overlay ->
            canvas.drawBitmap(overlay, 0f, 0f, paint)
        }
        return BitmapResult(finalBitmap)
    }

    fun setFadeData(data: FadeDrawerData) {
        val type = DrawerType.FADE
        val state = drawers[type]
        // An existing fade state is updated in place rather than replaced, so holders of that
        // OverlayState see the new opacity and overlay.
        if (state != null) {
            (state.drawer as FadeDrawerData).opacity = data.opacity
            (state.drawer as? FadeDrawerData)?.overlayBitmap = data.overlayBitmap
        } else {
            drawers[type] = OverlayState(this, data)
        }
        // setValue must run on the main thread. The callbacks below use postValue, which may be
        // called from any thread.
        drawersData?.setValue(drawers)
        onFadeUpdate?.setValue(Unit)
    }

    override fun onFaceContourChanged(value: Int) {
        drawers[DrawerType.FACE_CONTOUR]?.let { state ->
            (state.drawer as? FaceContourDrawer)?.contourValue = value
            onFaceContourUpdate?.postValue(value)
        }
        // Posted even when no face contour drawer is registered.
        onFadeUpdate?.postValue(Unit)
    }

    fun setFadeOpacity(opacity: Int) {
        // Does nothing, and posts nothing, until setFadeData has registered a fade drawer.
        drawers[DrawerType.FADE]?.let { state ->
            (state.drawer as? FadeDrawerData)?.opacity = opacity
            onFadeUpdate?.postValue(Unit)
        }
    }

}

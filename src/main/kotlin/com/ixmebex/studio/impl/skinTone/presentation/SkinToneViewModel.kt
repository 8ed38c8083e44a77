package com.ixmebex.studio.impl.skinTone.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Size
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import com.ixmebex.studio.impl.common.presentation.HistoryActionType
import com.ixmebex.studio.impl.common.presentation.SessionTimer
import com.ixmebex.studio.impl.common.presentation.delegation.TabModesHistoryStateProvider
import com.renlenex.picore.rendering.SkinToneRenderer
import garteto.history.HistoryRepository
import garteto.imaging.ImageSizeCalculator
import garteto.imaging.alphaApply

/** The skin-tone tool: its settings (kept across process death, the last applied ones as its history), the skin mask, and the toned image. */
class SkinToneViewModel(val savedStateHandle: SavedStateHandle) : ViewModel(), TabModesHistoryStateProvider {
    val sessionTimer = SessionTimer()
    val historyProvider: TabModesHistoryStateProvider = this
    val imageProvider = ImageProvider()
    private var renderer: SkinToneRenderer? = null
    private var detectionCache: Bitmap? = null

    override val modeHistory: List<ToolMode> get() = listOf(ToolMode.AUTO)

    fun currentToolMode(): ToolMode = modeHistory.last()

    fun currentSkinTone(): SkinTone = savedStateHandle[STATE_KEY]
        ?: savedStateHandle[HistoryRepository.HISTORY_KEY + HistoryActionType.SkinTone.name]
        ?: SkinTone(false, false, null, DEFAULT_SIZE, DEFAULT_OPACITY, DEFAULT_HARDNESS, DEFAULT_AMOUNT, TONES.first())

    private fun update(change: SkinTone.() -> SkinTone) {
        savedStateHandle[STATE_KEY] = currentSkinTone().change()
        releaseDetectionCache()
    }

    fun setAmount(amount: Int) = update { copy(amount = amount) }

    fun setColor(color: String) = update { copy(color = color) }

    /** The tone of [color] picked from the palette, as "#RRGGBB". */
    fun selectColor(color: Int) = setColor(String.format("#%06X", color and 0xFFFFFF))

    /** 1 for the auto mode, 2 for a brush, one more when the user went between modes. */
    fun calculateModificationScore(mode: ToolMode, modesChanged: Boolean): Int = (if (mode == ToolMode.AUTO) 1 else 2) + if (modesChanged) 1 else 0

    fun toolAnalyticsInfo(): Map<String, Any?> = mapOf("mode" to currentToolMode().name.lowercase(), "tone" to currentSkinTone().color)

    fun setSource(source: Bitmap) {
        val size = ImageSizeCalculator.calculate(Size(source.width, source.height), MASK_SIDE)
        renderer = SkinToneRenderer(source, size.width, size.height)
        imageProvider.source = source
    }

    /** The found skin becomes the tool's mask, at the mask's size. */
    fun setMask(mask: Bitmap) {
        val target = checkNotNull(renderer).mask
        Canvas(target).drawColor(0, PorterDuff.Mode.CLEAR)
        target.alphaApply(Bitmap.createScaledBitmap(mask, target.width, target.height, true))
        update { copy(isAutoCutUsed = true) }
    }

    /** Whether the mask holds any skin; kept as "is_segment_detected". */
    fun detectSegments(): Boolean {
        val mask = checkNotNull(renderer).mask
        val pixels = IntArray(mask.width * mask.height).also { mask.getPixels(it, 0, mask.width, 0, 0, mask.width, mask.height) }
        return pixels.any { it ushr 24 != 0 }.also { savedStateHandle[SEGMENT_KEY] = it }
    }

    /** The toned image, from the cache while the settings stay. */
    fun preview(): Bitmap = detectionCache ?: currentSkinTone().let { checkNotNull(renderer).render(Color.parseColor(it.color), it.amount) }.also { detectionCache = it }

    fun releaseDetectionCache() {
        detectionCache = null
    }

    /** The applied settings become the tool's history, which it opens with next time. */
    fun onApplied() {
        savedStateHandle[HistoryRepository.HISTORY_KEY + HistoryActionType.SkinTone.name] = currentSkinTone()
    }

    /** The image and the scale of the mask it is previewed through. */
    inner class ImageProvider {
        var source: Bitmap? = null

        fun previewInfo(): PreviewInfo = PreviewInfo(source?.let { it.width.toFloat() / checkNotNull(renderer).mask.width } ?: 1f)
    }

    class PreviewInfo(val scale: Float)

    companion object {
        const val STATE_KEY = "skin_tone_key"
        const val SEGMENT_KEY = "is_segment_detected"
        const val MASK_SIDE = 1024
        const val DEFAULT_SIZE = 30
        const val DEFAULT_OPACITY = 100
        const val DEFAULT_HARDNESS = 100
        const val DEFAULT_AMOUNT = 70
        val TONES = listOf("#F1C27D", "#E0AC69", "#C68642", "#8D5524")
    }
}

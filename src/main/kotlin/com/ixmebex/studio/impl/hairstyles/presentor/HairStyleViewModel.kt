package com.ixmebex.studio.impl.hairstyles.presentor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixmebex.studio.impl.common.component.bottomBar.effect.EffectItem
import com.renlenex.effect.core.EffectThumb
import com.renlenex.picore.rendering.HairColorRenderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.json.JSONArray

/** The hair styles of the shipped list ([STYLES_ASSET]), each drawn over the hair of the image as its thumbnail and preview. */
class HairStyleViewModel(val savedStateHandle: SavedStateHandle, private val context: Context) : ViewModel() {
    val thumbs = MutableStateFlow<List<EffectItem>>(emptyList())
    /**
     * Unlimited capacity means send never suspends the thumbnail loop when collectors are slow.
     */
    private val thumbUpdates = Channel<EffectItem?>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each update to just one collector.
     */
    val updatedThumb = thumbUpdates.receiveAsFlow()

    private val _preview = MutableLiveData<Bitmap>()
    val preview: LiveData<Bitmap> = _preview
    private var source: Bitmap? = null

    fun setSource(image: Bitmap) {
        source = image
    }

    /** Lists the styles, then draws each one's thumbnail on a small copy of the image. */
    fun loadThumbs() {
        // The list loads once per view model.
        if (thumbs.value.isNotEmpty()) return
        // The asset is read on the calling thread. Malformed JSON throws JSONException.
        val styles = JSONArray(context.assets.open(STYLES_ASSET).bufferedReader().use { it.readText() })
        val items = (0 until styles.length()).map { index ->
            val style = styles.getJSONObject(index)
            val settings = style.getJSONObject("settings")
            // The title is optional. A missing id, effect or settings throws.
            EffectItem.Effect(style.getString("id"), style.getString("effect"), settings.keys().asSequence().associateWith { settings.get(it) }, style.optString("title"))
        }
        thumbs.value = items
        // Without a source the list shows with no thumbnails.
        val image = source ?: return
        viewModelScope.launch(Dispatchers.Default) {
            // Width becomes 96 and height keeps the ratio: 1000x1500 gives 96x144.
            // coerceAtLeast(1) avoids dividing by zero.
            val small = Bitmap.createScaledBitmap(image, THUMB_SIDE, THUMB_SIDE * image.height / image.width.coerceAtLeast(1), true)
            // Thumbnails are sent one by one, in list order.
            items.forEach { thumbUpdates.send(it.withThumb(EffectThumb.BitmapThumb(render(small, it.effectName, it.effectSettings)))) }
        }
    }

    /** Shows the image with the style [effectName] drawn with [effectSettings]; the style's place in the list is kept. */
    fun applyEffect(effectName: String, effectSettings: Map<String, Any>) {
        val position = thumbs.value.indexOfFirst { it is EffectItem.Effect && it.effectName == effectName && it.effectSettings == effectSettings }
        // A style not found in the list is stored as position 0.
        savedStateHandle[POSITION_KEY] = position.coerceAtLeast(0)
        // Without a source the position is still saved, but no preview is posted.
        _preview.value = render(source ?: return, effectName, effectSettings)
    }

    /** [image] with its hair tinted as [settings] say for [TINT]; other effects leave it as it is. */
    private fun render(image: Bitmap, effectName: String, settings: Map<String, Any>): Bitmap {
        // Any effect other than TINT returns the same image object.
        if (effectName != TINT) return image
        val renderer = HairColorRenderer(image, image.width, image.height)
        // The detected hair mask is drawn into the renderer's mask. checkNotNull throws if the
        // renderer has no bitmap.
        Canvas(checkNotNull(renderer.bitmap())).drawBitmap(HairColorRenderer.detectHair(image), 0f, 0f, null)
        // The settings need a String color and Number saturation and fade, or this throws.
        return renderer.render(Color.parseColor(settings["color"] as String), (settings["saturation"] as Number).toInt(), (settings["fade"] as Number).toInt())
    }

    companion object {
        const val STYLES_ASSET = "beautify/hair_styles.json"
        const val POSITION_KEY = "thumb_position_key"
        const val TINT = "hair_tint"
        private const val THUMB_SIDE = 96
    }
}

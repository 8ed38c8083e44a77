package garteto.effectmodel

import com.renlenex.effect.core.EffectThumbnail
import com.renlenex.picore.effects.FXEffect

/** One effect of the effect strip, told apart by its key. */
data class EffectItem(
    val key: String,
    val title: String? = null,
    val imageUrl: String? = null,
    val isSelected: Boolean = false,
    val isPremium: Boolean = false,
    val premiumBadgeUrl: String? = null,
    val newBadgeUrl: String? = null,
    val thumbnail: EffectThumbnail = EffectThumbnail.Placeholder,
) {
    /**
     * id is always key, so two items with the same key share an id.
     */
    val id: String get() = key
    /** The effect node that renders the effect's thumbnail, once it is built. */
    @JvmField var effect: FXEffect? = null

    /**
     * Same as assigning effect; it is outside the constructor, so equals, hashCode and copy ignore
     * it.
     */
    fun setEffect(effect: FXEffect) {
        this.effect = effect
    }
    /**
     * True only with an imageUrl; the thumbnail field is not consulted.
     */
    val hasThumbnail: Boolean get() = imageUrl != null
}

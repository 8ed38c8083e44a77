package garteto.placeholder

import android.os.Parcelable
import com.ixmebex.studio.impl.auto.BeautifyAuto
import com.ixmebex.studio.impl.blemishFix.presentation.BlemishFix
import com.ixmebex.studio.impl.wrinkle.Wrinkle

/** Turns a tool's history state into the state that its screen shows. */
class ViewDataMapper {
    val wrinkleMapper = WrinkleMapper()
    val mapper = AutoMapper()
    val blemishFixMapper = BlemishFixMapper()
}

/** A blemish fix history state as it is, else a fresh one (no result, no mode chosen, default fade and brush size). */
class BlemishFixMapper {
    /**
     * A state of another tool is replaced with a fresh blemish state, not converted.
     */
    fun map(history: Parcelable?): Parcelable = history as? BlemishFix ?: BlemishFix(null, null, DEFAULT_FADE, DEFAULT_BRUSH_SIZE)

    companion object {
        // The defaults apply only to a fresh state; a kept state keeps its own values.
        const val DEFAULT_FADE = 70
        const val DEFAULT_BRUSH_SIZE = 30
    }
}

/** An auto-beautify history state as it is, else a fresh one (default fade). */
class AutoMapper {
    /**
     * A state of another tool is replaced with a fresh auto state.
     */
    fun map(history: Parcelable?): Parcelable = history as? BeautifyAuto ?: BeautifyAuto(DEFAULT_FADE)

    companion object {
        const val DEFAULT_FADE = 70
    }
}

/** A wrinkle history state as it is, else a fresh one (default intensity, no mode chosen, no mask). */
class WrinkleMapper {
    /**
     * Returns Wrinkle rather than Parcelable, unlike the other mappers.
     */
    fun map(history: Parcelable?): Wrinkle = history as? Wrinkle ?: Wrinkle(DEFAULT_INTENSITY, null, null)

    companion object {
        const val DEFAULT_INTENSITY = 70
    }
}

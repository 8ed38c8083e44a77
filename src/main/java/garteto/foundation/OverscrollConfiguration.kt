/*
 * Holds a fixed glow color and padding, with equals, hashCode and toString written by hand over
 * exactly those two fields.
 */
package garteto.foundation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color

class OverscrollConfiguration {
    /**
     * The color of the glow.
     */
    val glowColor: Color = Color(0xFF666666)

    /**
     * The padding around the glow.
     */
    val drawPadding: PaddingValues = PaddingValues()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other or any other runtime class is unequal, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as OverscrollConfiguration

        if (glowColor != other.glowColor) return false
        if (drawPadding != other.drawPadding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = glowColor.hashCode()
        // Combines the two field hashes with multiplier 31, matching the fields compared in
        // equals, so equal instances give equal hashes.
        result = 31 * result + drawPadding.hashCode()
        return result
    }

    override fun toString(): String {
        return "OverscrollConfiguration(" +
            "glowColor=$glowColor, " +
            "drawPadding=$drawPadding" +
            ")"
    }
}

package garteto.colorpicker

/** Picks colours from a picture. */
class ColorSampler {
    /** Gives the colour at a point of the shown picture. */
    interface Source {
        fun sampleColor(x: Int, y: Int): Int
    }
}

package garteto.radius

/** The eight corner radii of a rounded rectangle with one radius on every corner. */
class RadiusHelper(radius: Float) {
    /**
     * An x and a y radius for each of the four corners, the form setCornerRadii takes.
     */
    val radii: FloatArray = FloatArray(8) { radius }
}

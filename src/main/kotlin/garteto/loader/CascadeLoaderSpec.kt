package garteto.loader

/** How a cascade loader is drawn: its icon's size in pixels. */
class CascadeLoaderSpec {
    /**
     * Zero until a caller sets it.
     */
    var iconSize: Int = 0
}

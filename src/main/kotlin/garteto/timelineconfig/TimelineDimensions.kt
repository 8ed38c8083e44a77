package garteto.timelineconfig

/** The timeline's scale: the width, in pixels, of one second. */
object TimelineDimensions {
    /**
     * This is shared and mutable. At 60, a 2.5-second layer is 150 pixels wide.
     */
    var unitWidth = 60f
}

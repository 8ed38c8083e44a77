package com.ixmebex.studio.impl.common.drawers

/** The body height tool's lines over the image. */
class BodyHeightDrawer {
    /** Whether the stretch reached its lowest or highest allowed height. */
    enum class StretchLimitationState { Normal, Max, Min }
}

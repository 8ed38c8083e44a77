package com.renlenex.detection.domain.entity

/** What a detection mask covers. */
enum class MaskSourceData { SKIN }

class MaskSourceDataFactory {
    /**
     * Smoothing always works on the skin mask.
     */
    fun createSmoothSource() = MaskSourceData.SKIN
}

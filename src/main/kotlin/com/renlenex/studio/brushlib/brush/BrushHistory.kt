package com.renlenex.studio.brushlib.brush

import com.renlenex.studio.brushlib.bucketFill.BucketFillParams

/** The default params of each brush, by brush id, for drawing, erasing and smudging. */
object BrushHistory {
    /**
     * Ids of the special tools; any other id gets the plain brush defaults.
     */
    const val TEXT_BRUSH_ID = 100
    const val BUCKET_FILL_ID = 101

    @JvmStatic
    fun getDefaultBrushParamsByBrushId(brushId: Int): BrushParams = when (brushId) {
        TEXT_BRUSH_ID -> TextBrushParams(40f, 255)
        BUCKET_FILL_ID -> BucketFillParams(1f, 255, 0.5f, 32)
        else -> BrushParams(20f, 255)
    }

    /**
     * Same params for every brush id: 40 thick, fully opaque.
     */
    @JvmStatic
    fun getDefaultEraserBrushParamsByBrushId(brushId: Int) = BrushParams(40f, 255)

    /**
     * Half opacity: alpha 128 of 255.
     */
    @JvmStatic
    fun getDefaultSmudgeBrushParamsByBrushId(brushId: Int) = BrushParams(30f, 128)
}

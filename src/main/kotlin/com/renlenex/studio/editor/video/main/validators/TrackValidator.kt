package com.renlenex.studio.editor.video.main.validators

import com.renlenex.media.transcoder.model.LayerKey
import garteto.validation.ValidationData

/**
 * Checks one premium feature of a video layer. [dataByContents] holds the feature's data for each contents type,
 * by the contents' class name; [data] is the one that the layer being checked uses.
 */
abstract class TrackValidator(val dataByContents: Map<String, ValidationData>) {
    /**
     * Null until set for a layer; isPremium is false meanwhile.
     */
    var data: ValidationData? = null

    abstract val typeName: String

    /** True when the layer uses the feature and the feature is premium for its contents. */
    abstract suspend fun validate(layer: LayerKey): Boolean

    /**
     * False when no data is set or its flag is null.
     */
    fun isPremium(): Boolean = data?.isPremium == true
}

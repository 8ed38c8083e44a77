// Stand-in for the picture renderer's effect builder (the renderer is not rebuilt): an effect of named image inputs,
// made as an effect node that renders its "input_image" through the builder's bitmap operation with the other inputs'
// images; a thumbnail effect renders the thumbnail image with the given parameters.
package com.renlenex.picore.effects

import android.graphics.Bitmap
import com.renlenex.picore.x.RXGPUSession
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.values.ImageValue

class FXInputDescriptor(private val name: String) {
    fun getName(): String = name
}

class FXBuilder(private val inputs: List<FXInputDescriptor>, private val render: (Bitmap, Map<String, Any?>) -> Bitmap) {
    fun getInputs(): List<FXInputDescriptor> = inputs

    fun makeEffect(descriptor: String, values: Map<FXInputDescriptor, Any?>, options: Any?, cache: Any?): FXEffect {
        val images = values.entries.associate { (input, value) -> input.getName() to ((value as? ImageValue)?.image() ?: value) }
        return FXEffect { render(it, images) }.apply { input = { (images["input_image"] as? Bitmap)?.let(::RXVirtualImageARGB8) } }
    }

    fun createThumbEffect(session: RXGPUSession, image: ImageValue, params: ArrayList<*>): FXEffect =
        FXEffect { render(it, mapOf("params" to params)) }.apply { input = { RXVirtualImageARGB8(image.image()) } }
}

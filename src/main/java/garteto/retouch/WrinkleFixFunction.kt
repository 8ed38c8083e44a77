/*
 * Acts as a two-argument function with two behaviors, chosen by the constructor that built it. The
 * graph behavior wraps the incoming mask and adds a "WrinkleFix" patch node with input, mask,
 * quality and an optional version input. It then layers a mix, an erase mask over the original
 * bitmap, a version switch, a merge with the input and a cache on the node's output, and stores
 * the created values in the shared WrinkleFixState. The resize behavior scales the original bitmap
 * and a mask bitmap to the requested size and pushes them into the edit session. Arguments are
 * cast without checks, so each call must pass the types its constructor expects.
 */
package garteto.retouch

import android.graphics.Bitmap
import com.renlenex.picore.RXGraph.Factory
import com.renlenex.picore.jninative.imageing.image.ImageBuffer8
import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888
import com.renlenex.picore.runtime.Device
import com.renlenex.picore.runtime.RType
import garteto.bitmaps.BitmapUtils
import garteto.buffers.BitmapWriter
import garteto.chain.ChainCacheHelper
import garteto.chain.ConditionalNodeFactory
import garteto.editing.EditSession
import garteto.beautify2.ResizingSize
import garteto.nodes.NodeOps
import garteto.params.ParamHolder
import garteto.values.ImageValue

// kind 0 builds the wrinkle fix graph, kind 1 writes resized bitmaps into an edit session
class WrinkleFixFunction : Function2<Any, Any, Any?> {
    private val kind: Int
    private val originalBitmap: Bitmap
    /**
     * state holds a WrinkleFixState for kind 0 or the mask Bitmap for kind 1; wrinkleFix holds a
     * ParamHolder or an EditSession in the same way.
     */
    private val state: Any
    private val wrinkleFix: Any

    constructor(originalBitmap: Bitmap, maskBitmap: Bitmap, session: EditSession) {
        kind = 1
        this.originalBitmap = originalBitmap
        this.state = maskBitmap
        this.wrinkleFix = session
    }

    constructor(state: WrinkleFixState, wrinkleFix: ParamHolder, originalBitmap: Bitmap) {
        kind = 0
        this.state = state
        this.wrinkleFix = wrinkleFix
        this.originalBitmap = originalBitmap
    }

    override fun invoke(first: Any, second: Any): Any? {
        return when (kind) {
            0 -> {
                val t = first as ImageValue
                val u = second as ImageBuffer8
                val imageMaskIo = ChainCacheHelper.maskValue(u, "maskValue", 4)
                val state = state as WrinkleFixState
                state.mask = imageMaskIo

                val wrinkleFix = wrinkleFix as ParamHolder
                // When the holder has no value, no version parameter is built and the node gets
                // only three inputs.
                val inputParam = wrinkleFix.value?.let { ChainCacheHelper.intValue(it.toInt(), 6, null) }
                val qualityParam = ChainCacheHelper.floatValue(null, 1.0f, 6)
                // Input names and values line up by position, so the "version" name is added only
                // together with inputParam.
                val node = Factory.node(
                    "patch",
                    "WrinkleFix",
                    -7919228273641346655L,
                    arrayOf("input", "mask", "quality") + listOfNotNull(
                        inputParam.takeIf { inputParam != null }?.run { "version" }
                    ),
                    listOf(t, imageMaskIo, qualityParam) + listOfNotNull(inputParam),
                    Device.Unspecified
                )

                val outputImage = node.outputValue("output", RType.Image_ARGB_8888)

                // generate eraseMask
                val width = originalBitmap.width
                val height = originalBitmap.height
                // A zero-filled mask the size of the original bitmap, which is also stored in
                // state as eraseMaskBuffer.
                val eraseMaskBuffer = ImageBuffer8(width, height, 0).also {
                    state.eraseMaskBuffer = it
                }
                val eraseMask = ChainCacheHelper.maskValue(eraseMaskBuffer, "eraseMask", 4)
                state.eraseMask = eraseMask

                val originalBitmapIo =
                    ChainCacheHelper.imageValue(ImageBufferARGB8888(originalBitmap), "originalValue", null, 12)
                // version starts at 0 and is kept in state; it drives the "if" select further
                // down.
                state.version = ChainCacheHelper.intValue(0, 6, null)

                outputImage.asImpl().run {
                    val condition = ChainCacheHelper.intValue(1, 6, null)
                    // The mix amount comes from the holder's index and is stored in state as
                    // paramValue.
                    val paramValue = ChainCacheHelper.intValue(wrinkleFix.index, 6, null).also {
                        state.paramValue = it
                    }
                    // With a constant condition of 1, this select takes either the mix of input t
                    // and the patched output using paramValue, or the patched output alone.
                    val maskEnabled = ConditionalNodeFactory.select(
                        24,
                        NodeOps.mix(24, t, this, null, paramValue),
                        this,
                        null,
                        condition
                    )

                    var result: ImageValue? = null
                    val eraseMaskValue = state.eraseMask
                    // result stays null when the state holds no erase mask.
                    if (eraseMaskValue != null) {
                        val version = state.version ?: ChainCacheHelper.intValue(0, 6, null)
                        // The original bitmap is applied through the erase mask onto the patched
                        // output, and version then chooses between that image and maskEnabled.
                        val originalMask = NodeOps.applyMask(this, originalBitmapIo, eraseMaskValue, "mask", 16)
                        val conditional = ConditionalNodeFactory.select(16, originalMask, maskEnabled, "if", version)
                        // The chosen image is merged with the input t and then cached; this
                        // becomes the function's return value.
                        result = ChainCacheHelper.cached(NodeOps.merge(t, conditional), null, 6)
                    }
                    result
                }
            }
            else -> {
                val resizingSize = first as ResizingSize
                // The cast only checks the type; the buffer itself is not used here.
                second as ImageBuffer8
                val width = resizingSize.width
                val sourceBitmap = originalBitmap
                val height = resizingSize.height
                val bitmap = BitmapUtils.scale(width, height, sourceBitmap)
                // The mask bitmap is scaled to the same width and height as the original.
                val maskBitmap = BitmapUtils.scale(resizingSize.width, height, state as Bitmap)
                val session = wrinkleFix as EditSession
                // Each write is skipped when the session has no mask or no source; this behavior
                // always returns Unit.
                session.mask?.let { BitmapWriter.copyInto(it.buffer(), maskBitmap) }
                session.source?.update(ImageBufferARGB8888(bitmap))
                Unit
            }
        }
    }
}

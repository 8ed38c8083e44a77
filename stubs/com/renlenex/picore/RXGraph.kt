// Stand-in for the native picture renderer's node graph, its factory and kernels (the renderer is not rebuilt): a node
// is evaluated when its output is read; the "WrinkleFix" node smooths its input under its mask fully, by the plain box
// blur of SmoothRenderer. The kernels that the video layer graph builds are worked out on Android bitmaps: an image
// copied as RGBA, a blend mode's index, an image drawn over another through a transformation with a blend mode and an
// opacity (Quad), 3D points to 2D, a choice by a condition, and a node's output.
package com.renlenex.picore

import android.graphics.Bitmap
import android.graphics.Color
import com.renlenex.picore.rendering.BlendMode
import com.renlenex.picore.rendering.SmoothRenderer
import com.renlenex.picore.runtime.Device
import com.renlenex.picore.runtime.RType
import com.renlenex.picore.x.RXNode
import garteto.values.ImageValue
import garteto.values.MaskValue
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class RXGraph {
    /** The width and height of an image value, as values of the graph. */
    class ShapeOfResult(private val width: com.renlenex.picore.x.RXValue, private val height: com.renlenex.picore.x.RXValue) {
        fun width() = width
        fun height() = height
    }

    object Factory {
        fun node(group: String, name: String, id: Long, inputNames: Array<String>, inputs: List<Any>, device: Device): Node = Node(name, inputNames.zip(inputs).toMap())

        fun createNode(name: String, kernel: String, hash: Long, inputNames: Array<String>, inputs: List<Any?>, device: Device): RXNode =
            RXNode(name, kernel, inputNames, inputs)
    }

    class Node(private val name: String, private val inputs: Map<String, Any>) {
        fun outputValue(output: String, type: RType): Output = Output(this)

        fun evaluate(): Bitmap {
            val input = (inputs["input"] as ImageValue).image()
            check(name == "WrinkleFix") { "No node $name" }
            val mask = (inputs["mask"] as MaskValue).buffer().toAlphaBitmap()
            return SmoothRenderer.render(input, 100, Bitmap.createScaledBitmap(mask, input.width, input.height, true))
        }
    }

    class Output(private val node: Node) {
        fun asImpl(): ImageValue = ImageValue.of { node.evaluate() }
    }

    companion object {
        val kernels: Map<String, (Map<String, Any?>) -> Map<String, Any?>> = mapOf(
            "ConvertToRGBA" to { inputs -> mapOf("output" to (inputs["image"] as Bitmap?)?.copy(Bitmap.Config.ARGB_8888, true)) },
            "MapBlendMode" to { inputs -> mapOf("output" to ((inputs["input"] as BlendMode?) ?: BlendMode.NORMAL).ordinal) },
            "Quad" to { inputs -> mapOf("res" to quad(inputs)) },
            "Convert3Dto2D" to { inputs ->
                val points = inputs["points"] as FloatArray
                mapOf("points" to FloatArray(points.size / 3 * 2) { points[it / 2 * 3 + it % 2] })
            },
            "Select" to { inputs -> mapOf("output" to if (inputs["condition"] != false) inputs["a"] else inputs["b"]) },
            "Output" to { inputs -> mapOf("output" to inputs["image"]) },
        )

        /** `image` drawn over `dst`, its pixels placed by the column-major 4x4 `transformation_matrix` (none: as they are). */
        private fun quad(inputs: Map<String, Any?>): Bitmap? {
            val dst = inputs["dst"] as Bitmap? ?: return null
            val image = inputs["image"] as Bitmap? ?: return dst
            val m = inputs["transformation_matrix"] as FloatArray? ?: floatArrayOf(1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f)
            val mode = BlendMode.entries[inputs["blend_mode"] as Int? ?: 0]
            val opacity = (inputs["opacity"] as Float?) ?: 1f
            val det = m[0] * m[5] - m[4] * m[1]
            if (det == 0f) return dst
            val out = dst.copy(Bitmap.Config.ARGB_8888, true)
            for (y in 0 until out.height) for (x in 0 until out.width) {
                val dx = x + 0.5f - m[12]
                val dy = y + 0.5f - m[13]
                val sx = floor((m[5] * dx - m[4] * dy) / det).toInt()
                val sy = floor((m[0] * dy - m[1] * dx) / det).toInt()
                if (sx !in 0 until image.width || sy !in 0 until image.height) continue
                out.setPixel(x, y, blend(out.getPixel(x, y), image.getPixel(sx, sy), mode, opacity))
            }
            return out
        }

        private fun blend(dst: Int, src: Int, mode: BlendMode, opacity: Float): Int {
            val a = Color.alpha(src) / 255f * opacity
            fun channel(d: Int, s: Int): Int {
                val dn = d / 255f
                val sn = s / 255f
                val mixed = when (mode) {
                    BlendMode.NORMAL -> sn
                    BlendMode.MULTIPLY -> sn * dn
                    BlendMode.SCREEN -> 1 - (1 - sn) * (1 - dn)
                    BlendMode.OVERLAY -> if (dn < 0.5f) 2 * sn * dn else 1 - 2 * (1 - sn) * (1 - dn)
                    BlendMode.DARKEN -> min(sn, dn)
                    BlendMode.LIGHTEN -> max(sn, dn)
                    BlendMode.ADD -> min(1f, sn + dn)
                }
                return ((dn * (1 - a) + mixed * a) * 255 + 0.5f).toInt()
            }
            val outAlpha = ((Color.alpha(dst) / 255f + a * (1 - Color.alpha(dst) / 255f)) * 255 + 0.5f).toInt()
            return Color.argb(outAlpha, channel(Color.red(dst), Color.red(src)), channel(Color.green(dst), Color.green(src)), channel(Color.blue(dst), Color.blue(src)))
        }
    }
}

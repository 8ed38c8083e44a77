// Stand-in for the picture renderer's value operations (the renderer is not rebuilt): each op gives a value of the
// graph that is worked out from its inputs when it is read; the name and the device are the renderer's and kept only
// as the value's name.
package garteto.rxops

import com.renlenex.picore.RXGraph.ShapeOfResult
import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888
import com.renlenex.picore.runtime.Device
import com.renlenex.picore.x.RXValue
import com.renlenex.picore.x.RXValueImpl
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8

object ValueOps {
    fun imageValue(buffer: ImageBufferARGB8888, name: String, owner: Any?, flags: Int): RXValue = RXValueImpl(name) { buffer.bitmap }

    fun copy(value: RXValue, name: String, device: Device): RXValue = RXValueImpl(name) { value.evaluate() }

    /** [value], worked out once on its first read. */
    fun cache(value: RXValue, name: String, device: Device): RXValue {
        val cached by lazy { value.evaluate() }
        return RXValueImpl(name) { cached }
    }
}

object ShapeOps {
    fun shapeOf(image: RXVirtualImageARGB8, name: String, device: Device) =
        ShapeOfResult(RXValueImpl("$name.width") { image.bitmap.width }, RXValueImpl("$name.height") { image.bitmap.height })
}

object ArithmeticOps {
    /** True when [a] is greater than [b]. */
    fun compare(a: RXValue, b: RXValue, name: String, device: Device): RXValue =
        RXValueImpl(name) { (a.evaluate() as Number).toDouble() > (b.evaluate() as Number).toDouble() }

    /** [a] / [b]: whole numbers divide as whole numbers, others as floats. */
    fun divide(a: RXValue, b: RXValue, name: String, device: Device): RXValue = RXValueImpl(name) {
        val x = a.evaluate() as Number
        val y = b.evaluate() as Number
        if (x is Int && y is Int) x / y else x.toFloat() / y.toFloat()
    }
}

object SelectOps {
    fun select(condition: RXValue, a: RXValue, b: RXValue, device: Device): RXValue =
        RXValueImpl("select") { if (condition.evaluate() == true) a.evaluate() else b.evaluate() }
}

package com.renlenex.studio.editor.tools.addobjects.items

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.Size
import com.renlenex.studio.common.selection.Resource

/** A speech-bubble item with its text, in [frame] (item space), turned by [angle] degrees around [pivotBounds]' centre. */
class CalloutItem(var text: String) : Item(), android.os.Parcelable {
    var frame = RectF(0f, 0f, 200f, 100f)
    var pivotBounds = RectF(frame)
    var angle = 0f
    var textColor = Color.BLACK
    var bubbleColor = Color.WHITE

    /** What a saved callout keeps: its text, colours and place, with its frame relative to the canvas. */
    class ItemData(
        val text: String, val textColor: Int, val bubbleColor: Int, val angle: Float,
        val left: Double, val top: Double, val right: Double, val bottom: Double, val resourceId: String?,
    )

    fun bounds(): RectF = RectF(frame)

    /** The callout's data on a canvas of [width] x [height], item space times [scale]. */
    fun toItemData(resource: Resource?, scale: Float, width: Int, height: Int) = ItemData(
        text, textColor, bubbleColor, angle,
        frame.left * scale / width.toDouble(), frame.top * scale / height.toDouble(),
        frame.right * scale / width.toDouble(), frame.bottom * scale / height.toDouble(), resource?.id,
    )

    /** The bubble and its text drawn at [size]; a 0 side takes the frame's own. */
    fun renderBitmap(size: Size): Bitmap {
        val w = if (size.width > 0) size.width else frame.width().toInt().coerceAtLeast(1)
        val h = if (size.height > 0) size.height else frame.height().toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = bubbleColor }
        canvas.drawRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), h / 4f, h / 4f, paint)
        paint.color = textColor
        paint.textSize = h / 3f
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(text, w / 2f, h / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        return bitmap
    }

    override fun describeContents() = 0

    /** Its text, frame, pivot bounds, angle, colours and layer id. */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(text)
        frame.writeToParcel(dest, flags)
        pivotBounds.writeToParcel(dest, flags)
        dest.writeFloat(angle)
        dest.writeInt(textColor)
        dest.writeInt(bubbleColor)
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<CalloutItem> {
            override fun createFromParcel(source: android.os.Parcel) = CalloutItem(source.readString().orEmpty()).apply {
                frame.readFromParcel(source)
                pivotBounds.readFromParcel(source)
                angle = source.readFloat()
                textColor = source.readInt()
                bubbleColor = source.readInt()
                id = source.readString().orEmpty()
            }

            override fun newArray(size: Int) = arrayOfNulls<CalloutItem>(size)
        }
    }
}

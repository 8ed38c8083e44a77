package garteto.typography

import android.content.res.Resources
import android.graphics.Typeface
import android.text.TextPaint
import android.util.TypedValue

/** Gives this paint the size (sp) and weight of [model]. */
fun TextPaint.applyTo(model: TypographyModel) {
    // Uses the system display metrics, not a context's own configuration.
    textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, model.typography.sizeSp, Resources.getSystem().displayMetrics)
    // Typeface.create with a weight needs API 28.
    typeface = Typeface.create(Typeface.DEFAULT, model.fontWeight.weight, false)
}

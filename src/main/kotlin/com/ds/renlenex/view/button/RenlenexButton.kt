package com.ds.renlenex.view.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.TextViewCompat
import com.ds.cascade.atoms.button.ButtonType
import com.tokens.guide.ControlsGuide
import garteto.buttons.ButtonIcon
import garteto.tokens.ColorPalette

/** The design system's button: a rounded button of a control size, a type and a pair of colours. */
class RenlenexButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * With no attributes, defStyleAttr alone styles the button.
     */
    constructor(context: Context, defStyleAttr: Int) : this(context, null, defStyleAttr)

    private var buttonType = ButtonType.FILLED
    private var colors: ColorPalette.ButtonColors? = null

    fun setControl(control: ControlsGuide) {
        // dp to px: a 48 dp control at density 2.0 gives a minHeight of 96 px; toInt truncates.
        minHeight = (control.heightDp * resources.displayMetrics.density).toInt()
        // In sp, so the text follows the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, control.textSizeSp)
    }

    /** The control size, set as a property. */
    var control: ControlsGuide? = null
        /**
         * A generated setter would clash on the JVM with setControl(ControlsGuide) above, hence
         * the other name.
         */
        @JvmName("assignControl") set(value) {
            field = value
            // A null control keeps the last height and text size.
            value?.let { setControl(it) }
        }

    /** The button's colours follow the app's day or night mode; this redraws them. */
    fun setDarkMode(isDark: Boolean) {
        // isDark is not read; the colours come from the stored colours and the button type.
        applyColors()
    }

    fun setButtonType(type: ButtonType) {
        buttonType = type
        applyColors()
    }

    fun setButtonColor(colors: ColorPalette.ButtonColors) {
        this.colors = colors
        applyColors()
    }

    fun setIcon(icon: ButtonIcon) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon.drawable, null, null, null)
        // The tint is the text colours at this moment; a later setTextColor does not retint, so
        // set colours before the icon.
        if (icon.tinted) TextViewCompat.setCompoundDrawableTintList(this, textColors)
    }

    /** The icon before the label, left as its own colours. */
    fun setLeadingIcon(icon: Drawable?) {
        // Replaces any end icon set by the three-argument setIcon.
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    }

    /** The icon before the label; a [tinted] icon takes the button's text colour. */
    fun setIcon(icon: Drawable?, tinted: Boolean) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        if (tinted) TextViewCompat.setCompoundDrawableTintList(this, textColors)
    }

    /** The icon before the label, or after it when not [isStart]; a [tinted] icon takes the button's text colour. */
    fun setIcon(icon: Drawable?, tinted: Boolean, isStart: Boolean) {
        // Start and end are relative, so they swap in right-to-left layouts; the other side is
        // cleared.
        if (isStart) setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        else setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
        // The tint is the text colours at this moment; set colours before the icon.
        if (tinted) TextViewCompat.setCompoundDrawableTintList(this, textColors)
    }

    private fun applyColors() {
        // Nothing is drawn until setButtonColor is called; type changes made before it take effect
        // then.
        val colors = colors ?: return
        // A 12 dp corner: 24 px at density 2.0.
        val radius = 12 * resources.displayMetrics.density
        if (buttonType == ButtonType.TEXT) {
            background = null
            // A text button has no background and shows the background colour as its text colour.
            setTextColor(ColorStateList.valueOf(colors.background.color()))
            return
        }
        background = GradientDrawable().apply {
            cornerRadius = radius
            if (buttonType == ButtonType.FILLED) setColor(colors.background.color())
            else setStroke((2 * resources.displayMetrics.density).toInt(), colors.background.color())
        }
        setTextColor(ColorStateList.valueOf(colors.text.color()))
    }
}

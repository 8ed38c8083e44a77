package garteto.buttons

import android.graphics.drawable.Drawable
import com.ds.cascade.atoms.button.ButtonIconGravity

/** A button's icon; [tinted] icons take the button's text colour. */
data class ButtonIcon(val drawable: Drawable?, val gravity: ButtonIconGravity, val tinted: Boolean)

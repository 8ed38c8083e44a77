package garteto.AN

/** A colour setting of an effect: its kind, whether the user picked it, and the colour itself (unset until given). */
class ColorSettings(val type: Int, val isCustom: Boolean) {
    /**
     * Null until a colour is given.
     */
    var color: Int? = null
}

package com.renlenex.picore.effects.parameters

/** An effect parameter that takes one of [values]; its listeners hear each change. */
class FXEnumParameter(val values: List<String>, selected: Int = 0) {
    val listeners = mutableListOf<(FXEnumParameter) -> Unit>()
    /**
     * Every set notifies, even when the index is the same.
     */
    var selected = selected
        set(value) {
            field = value
            notifyValueChanged(this)
        }

    /**
     * Throws when selected is out of range.
     */
    val value: String get() = values[selected]

    companion object {
        @JvmStatic
        fun notifyValueChanged(parameter: FXEnumParameter) = parameter.listeners.toList().forEach { it(parameter) }
    }
}

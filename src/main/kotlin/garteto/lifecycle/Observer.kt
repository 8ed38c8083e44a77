package garteto.lifecycle

/** A LiveData observer that takes the value untyped. */
interface Observer : androidx.lifecycle.Observer<Any?> {
    fun onValueChanged(value: Any?) {}

    /**
     * Every LiveData change goes to onValueChanged, which ignores it unless overridden.
     */
    override fun onChanged(value: Any?) = onValueChanged(value)
}

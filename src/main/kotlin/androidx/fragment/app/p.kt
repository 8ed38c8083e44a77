package androidx.fragment.app

/** Own helper parked here: the text of a value, "null" for none. */
object p {
    @JvmStatic
    fun a(value: Any?): String = value.toString()
}

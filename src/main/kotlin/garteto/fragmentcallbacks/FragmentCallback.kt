package garteto.fragmentcallbacks

fun interface FragmentCallback {
    fun invoke(result: Any?)
}

package garteto.results

import android.os.Bundle

/** Takes a fragment result under its request key. */
fun interface ResultListener {
    /**
     * The bundle comes first and the key second, the opposite of FragmentResultListener.
     */
    fun onResult(bundle: Bundle, requestKey: String)
}

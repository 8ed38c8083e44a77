package garteto.actions

import android.os.Bundle

/** Told of a result that a screen handed back under [requestKey]. */
fun interface ActionListener {
    /**
     * The bundle comes first and the key second, the reverse of FragmentResultListener.
     */
    fun onFragmentResult(bundle: Bundle, requestKey: String)
}

package garteto.callbacks3

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener

/** Kind 0: the brand kit dialog's result goes to the new-item menu's handler, once. */
class MultiplexedResultCallback(val kind: Int, val target: Any?, val argument: Any?) : FragmentResultListener {
    /**
     * The listener is cleared before the result is handled, so a later result with the same key
     * does not reach it.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        (argument as Fragment).childFragmentManager.clearFragmentResultListener(requestKey)
        (target as NewItemMenuHandler).onBrandKitCreated(result)
    }
}

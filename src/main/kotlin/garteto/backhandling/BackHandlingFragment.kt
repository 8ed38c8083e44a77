package garteto.backhandling

import androidx.fragment.app.Fragment

/** A fragment that may take a back press; true when it did. */
abstract class BackHandlingFragment : Fragment() {
    /**
     * False by default, so the fragment takes no back press.
     */
    open fun onBackPressed(): Boolean = false
}

package garteto.fragmentresult

import android.os.Bundle

/** Told of an item that a screen handed back under [requestKey]. */
fun interface ActionListener {
    /**
     * bundle holds the item, and requestKey tells which request it answers.
     */
    fun onItemResult(bundle: Bundle, requestKey: String)
}

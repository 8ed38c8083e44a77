package garteto.bundle

import android.os.Bundle

/** Builds Bundles from key-value pairs. */
object BundleBuilder {
    /**
     * For Java callers. Values must be types a Bundle can hold, or androidx bundleOf throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}

/** A Bundle of the given key-value pairs, as [BundleBuilder.bundleOf]. */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = BundleBuilder.bundleOf(*pairs)

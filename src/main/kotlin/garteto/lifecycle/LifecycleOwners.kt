/*
 * Exposes an owner's lifecycleScope as a static call for Java callers.
 */
package garteto.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

object LifecycleOwners {
    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner) = owner.lifecycleScope
}

/*
 * Supplies the IO dispatcher through an open method that subclasses can override.
 */
package garteto.dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class PaDispatchers {
    open fun io(): CoroutineDispatcher = Dispatchers.IO
}

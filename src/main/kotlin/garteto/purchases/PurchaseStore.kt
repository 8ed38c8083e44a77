package garteto.purchases

import java.util.Collections

/** The shop items that this user bought in this session, by uid. */
class PurchaseStore {
    /**
     * Synchronized for adds from several threads, but iterating it still needs
     * synchronized(purchasedUids); LinkedHashSet keeps buying order.
     */
    val purchasedUids: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    fun clear() = purchasedUids.clear()
}

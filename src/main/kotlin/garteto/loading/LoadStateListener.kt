package garteto.loading

import com.renlenex.studio.Resource
import garteto.loaditems.LoadRequest

/** Told how a load request stands. */
fun interface LoadStateListener {
    /**
     * request tells, by its key, which list's load changed.
     */
    fun onStateChanged(request: LoadRequest, status: Resource.Status)
}

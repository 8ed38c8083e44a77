package garteto.requestcallbacks

import garteto.tops.TopsItemModel.TopsItemModelCallback

/** Takes a listener for when its request completes. */
fun interface RequestCompleteSubscriber {
    /**
     * Implementations decide whether a second registration replaces the first listener or adds to
     * it.
     */
    fun registerRequestCompleteListener(requestCompleteCallbackListener: TopsItemModelCallback)
}

package com.renlenex.createflow

/** The create flow's state: busy while a step's work runs, when its cards take no taps. */
class CreateFlowController {
    /**
     * Only setBusy changes this. It starts false, so the cards take taps until a step begins.
     */
    var isBusy = false
        private set

    fun setBusy(busy: Boolean) {
        isBusy = busy
    }
}

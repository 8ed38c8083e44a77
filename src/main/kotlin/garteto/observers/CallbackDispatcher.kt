package garteto.observers

import garteto.replaypopup.ReplayPopupController

/** Runs what [type] picks on [target]: 4, the replay pop-up closed, so a download still under way is dropped. */
class CallbackDispatcher(private val target: Any, private val type: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Any other type does nothing; for type 4, target must be a ReplayPopupController or the
        // cast throws.
        if (type == 4) (target as ReplayPopupController).replayPopupPresenter.cancelDownload()
        return Unit
    }
}
